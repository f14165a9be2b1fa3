/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the older generation's ApiService (POST JSON to ues/app/...).
 * Its data is the seed's top-level key "operation" (call.area("operation")).
 */
package com.torrelix.backend;

final class OperationApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("ues/app/meta/stations/query", this::stations);
    }

    /** The stations of the logged-in user (openId), as {stationInfos: [{stationId, stationName}]}. */
    private Object stations(Call call) {
        call.user();
        return Reply.ok("stationInfos", call.area("operation").get("stations"));
    }
}
