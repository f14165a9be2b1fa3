/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the "me" screens.
 * Its data is the seed's top-level key "me" (call.area("me")).
 */
package com.torrelix.backend;

final class MeApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
    }
}
