/*
 * Part of the backend stand-in (see BackendServer): /user/* — SMS code, login, logout, account and
 * profile, identity uploads, face token, deposit and status checks.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.notLoggedIn;
import static backend.BackendServer.ok;

public class UserApi {
    private static final Random random = new Random();

    static void register(final BackendServer backend) {
        final State state = backend.state;

        backend.route("/user/getValidateCode", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                String phone = r.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return fail("ic0003", "手机号码有误");
                }
                state.smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
                return ok(null);
            }
        });
        backend.route("/user/newFastLogin", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                String phone = r.get("phone");
                String code = state.smsCodes.get(phone);
                if (code == null || !code.equals(r.get("validCode"))) {
                    return fail("ic0003", "验证码错误");
                }
                state.smsCodes.remove(phone);
                State.Account account = state.accounts.get(phone);
                boolean isNew = account == null;
                if (isNew) {
                    account = new State.Account();
                    account.userId = String.valueOf(10000 + state.accounts.size() + 1);
                    account.phone = phone;
                    state.accounts.put(phone, account);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                state.sessions.put(token, account);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", account.userId);
                user.put("userName", phone.substring(0, 3) + "****" + phone.substring(7));
                user.put("phone", phone);
                user.put("status", "1");
                user.put("userType", 1);
                user.put("loginToken", token);
                user.put("isNewRegist", isNew ? 1 : 0);
                return ok(user);
            }
        });
        backend.route("/user/logout", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                state.sessions.remove(r.token);
                return ok(null);
            }
        });
        backend.route("/user/center/userAccountInfo", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("availableFunds", "0.00");
                info.put("freezingFunds", "0.00");
                info.put("freezingDeposit", r.account.depositPaid);
                info.put("zmStatus", r.account.zmStatus);
                return ok(info);
            }
        });
        backend.route("/user/center/userInfo", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                State.Account a = r.account;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userId", a.userId);
                info.put("phoneNum", a.phone);
                info.put("idStatus", a.idStatus);
                info.put("driverStatus", a.driverStatus);
                info.put("faceState", a.faceState);
                info.put("idPic", a.idCardPic);
                info.put("idPic2", a.idCardPic2);
                info.put("driverCardPic", a.dlPic);
                info.put("driverCardPic2", a.dlPic2);
                info.put("driveType", a.driveType);
                info.put("effective", a.effective);
                info.put("userStatus", "1");
                return ok(info);
            }
        });
        backend.route("/user/center/idCardUpload", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                if ("1".equals(r.get("type"))) {
                    if (empty(r.get("idCardPic")) || empty(r.get("idCardPic2"))) {
                        return fail("ic0003", "请上传身份证正反面");
                    }
                    r.account.idCardPic = r.get("idCardPic");
                    r.account.idCardPic2 = r.get("idCardPic2");
                    r.account.idStatus = "1";
                } else {
                    if (empty(r.get("dlPic"))) {
                        return fail("ic0003", "请上传驾驶证");
                    }
                    r.account.dlPic = r.get("dlPic");
                    r.account.dlPic2 = r.get("dlPic2");
                    r.account.driveType = r.get("driveType");
                    r.account.effective = r.get("effective");
                    r.account.driverStatus = "1";
                }
                return ok(null);
            }
        });
        backend.route("/user/center/certiReview", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                return r.account == null ? notLoggedIn() : ok(null);
            }
        });
        backend.route("/user/center/getBizToken", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                r.account.bizToken = UUID.randomUUID().toString();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bizToken", r.account.bizToken);
                return ok(data);
            }
        });
        backend.route("/user/center/verify", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                if (r.account.bizToken == null || !r.account.bizToken.equals(r.get("bizToken"))) {
                    return fail("ic0003", "人脸核身失败");
                }
                r.account.faceState = 1;
                return ok(null);
            }
        });
        backend.route("/user/center/getRechargeBond", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("needPay", backend.data.get("deposit").getAsString());
                data.put("paied", r.account.depositPaid);
                return ok(data);
            }
        });
        backend.route("/user/checkStatus", new BackendServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.account == null) {
                    return notLoggedIn();
                }
                // "1": the current order is still to pay; "2": an open case (violation, accident or other) the
                // operator recorded against the account; "0": neither
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, Object> order = state.orders.get(r.account.userId);
                if (order != null && "0".equals(order.get("orderPayStatus"))) {
                    data.put("type", "1");
                    data.put("orderId", order.get("orderId"));
                } else if (!r.account.openCases.isEmpty()) {
                    State.Case open = r.account.openCases.get(0);
                    data.put("type", "2");
                    data.put("inputType", open.inputType);
                    data.put("violaionId", open.id);
                } else {
                    data.put("type", "0");
                }
                return ok(data);
            }
        });
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
