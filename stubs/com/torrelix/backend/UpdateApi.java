/*
 * Part of the backend stand-in (see BackendServer): the version check of UpdateChecker,
 * POST ues/app/v2/version/check with appKey and the installed versionCode. Its data is the seed's
 * top-level key "update": the latest version (versionCode, versionName, content, url).
 */
package com.torrelix.backend;

import com.google.gson.JsonObject;

final class UpdateApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("ues/app/v2/version/check", this::check);
    }

    /** Answers the latest version when it is newer than the installed one, otherwise no data. */
    private Object check(Call call) {
        JsonObject latest = call.area("update").getAsJsonObject("latest");
        int installed = call.integer("versionCode", 0);
        if (latest == null || latest.get("versionCode").getAsInt() <= installed) {
            return Reply.ok("data", null);
        }
        return Reply.ok("data", latest);
    }
}
