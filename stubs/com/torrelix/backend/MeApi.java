/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the "me" screens.
 * Its data is the seed's top-level key "me" (call.area("me")): the "about us" text (HTML).
 * The about path is the one the tree names (ues/app/user/about). Logout is LoginApi's
 * (ues/app/v2/index/logout), the update check UpdateApi's (ues/app/v2/version/check).
 */
package com.torrelix.backend;

final class MeApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("ues/app/user/about", this::about);
    }

    /** {data: the about text}; needs a logged-in user. */
    private Object about(Call call) {
        call.user();
        return Reply.ok("data", call.area("me").get("about"));
    }
}
