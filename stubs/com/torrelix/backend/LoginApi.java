/*
 * Part of the backend stand-in (see BackendServer): login and logout. One login path serves both
 * generations (the older RequestManager and the newer LoginPresenter): POST ues/app/v2/index/login
 * with loginName, pwd, imei, phoneType. Its answer carries the fields of both logins.
 */
package com.torrelix.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

final class LoginApi implements BackendServer.Area {

    static final int WRONG_PASSWORD = 1001;

    private static final String[] USER_FIELDS = {"token", "openId", "userName", "userNo", "roleName",
            "uesTags", "ues", "pvs", "companyName", "tags", "imgUrl"};

    @Override
    public void register(BackendServer server) {
        server.route("ues/app/v2/index/login", this::login);
        server.route("ues/app/v2/index/logout", this::logout);
    }

    /** A right phone and password start a new session: a new token, which ends the user's older one. */
    private Object login(Call call) {
        JsonObject user = call.findUser("phone", call.string("loginName"));
        if (user == null || !user.get("password").getAsString().equals(call.string("pwd"))) {
            return Reply.fail(WRONG_PASSWORD, "用户名或密码错误");
        }
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "登录成功");
        for (String field : USER_FIELDS) {
            reply.add(field, user.get(field));
        }
        return reply;
    }

    /**
     * Ends the session of the request's token. A token that names no live session (ended by a
     * later login, or sent after a 1011) has nothing to end, so the answer is still a success.
     */
    private Object logout(Call call) {
        String token = call.string("token");
        if (token == null || token.isEmpty()) {
            token = call.header("token");
        }
        JsonObject user = token == null || token.isEmpty() ? null : call.findUser("token", token);
        if (user != null) {
            user.addProperty("token", "");
        }
        return Reply.ok();
    }
}
