/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the older generation's ApiService (POST JSON to ues/app/...).
 * Its data is the seed's top-level key "operation" (call.area("operation")).
 */
package com.torrelix.backend;

final class OperationApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
    }
}
