/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the photovoltaic screens.
 * Its data is the seed's top-level key "photovoltaic" (call.area("photovoltaic")).
 */
package com.torrelix.backend;

final class PhotovoltaicApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
    }
}
