/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the "me" screens.
 * Its data is the seed's top-level key "me" (call.area("me")): the "about us" text (HTML) and the
 * newest version of the app. Logout is LoginApi's (ues/app/v2/index/logout).
 * The about path is the one the tree names (ues/app/user/about); the update check appears nowhere
 * in the tree, so it is named after the call (UpdateChecker.check): ues/app/update/check.
 */
package com.torrelix.backend;

final class MeApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("ues/app/user/about", this::about);
        server.route("ues/app/update/check", this::check);
    }

    /** {data: the about text}; needs a logged-in user. */
    private Object about(Call call) {
        call.user();
        return Reply.ok("data", call.area("me").get("about"));
    }

    /** {data: {versionCode, versionName, updateUrl, updateLog}} of the newest version; open to all. */
    private Object check(Call call) {
        return Reply.ok("data", call.area("me").get("version"));
    }
}
