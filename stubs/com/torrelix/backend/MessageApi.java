/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the messages.
 * Its data is the seed's top-level key "message" (call.area("message")).
 */
package com.torrelix.backend;

final class MessageApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
    }
}
