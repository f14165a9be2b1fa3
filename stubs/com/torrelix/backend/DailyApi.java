/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the daily reports.
 * Its data is the seed's top-level key "daily" (call.area("daily")).
 */
package com.torrelix.backend;

final class DailyApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
    }
}
