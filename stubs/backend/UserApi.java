/*
 * Stand-in for the app's REST backend, for running and testing the app on this machine.
 * This file answers the user/auth, user/my_profile and user/notification endpoints.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each handler only reads and changes the shared Store and replies; nothing here sends mail, so
 * forgot_password only checks that the email is registered and keeps no reset state.
 */
class UserApi {


    static void register(BackendServer server) {
        Store st = server.store;

        server.on("POST user/auth/signup", false, r -> {
            String email = r.s("email"), userName = r.s("user_name"), password = r.s("password");
            if (email.isEmpty() || userName.isEmpty() || password.isEmpty()) {
                throw new Fail(email.isEmpty() ? "email" : userName.isEmpty() ? "user_name" : "password", "Please fill all the fields");
            }
            if (st.userBy("email", email) != null) {
                throw new Fail("email", "Email already registered");
            }
            if (st.userBy("user_name", userName) != null) {
                throw new Fail("user_name", "Username already taken");
            }
            User u = st.newUser(email, userName, password);
            u.profile.addProperty("dob", r.s("dob"));
            u.profile.addProperty("referred_by", r.s("referral_code"));
            r.message = "Signup successfully";
            return login(st, u);
        });

        server.on("POST user/auth/login", false, r -> {
            String email = r.s("email"), facebook = r.s("facebook_id"), google = r.s("google_id");
            User u = null;
            if (!facebook.isEmpty() || !google.isEmpty()) {
                // social login: by the social id, else by email, else a new user
                for (User o : st.users) {
                    if (!facebook.isEmpty() && facebook.equals(o.facebookId) || !google.isEmpty() && google.equals(o.googleId)) {
                        u = o;
                    }
                }
                if (u == null) {
                    u = st.userBy("email", email);
                }
                if (u == null) {
                    String id = facebook.isEmpty() ? google : facebook;
                    u = st.newUser(email, email.contains("@") ? email.substring(0, email.indexOf('@')) : "user" + id, null);
                }
                u.facebookId = facebook.isEmpty() ? u.facebookId : facebook;
                u.googleId = google.isEmpty() ? u.googleId : google;
            } else {
                u = st.userBy("email", email);
                String password = r.s("password");
                if (u == null || u.password == null
                        || !password.equals(u.password) && !password.equalsIgnoreCase(Store.md5(u.password))) {
                    throw new Fail("password", "Invalid email or password");
                }
            }
            r.message = "Login successfully";
            return login(st, u);
        });

        server.on("POST user/auth/forgot_password", false, r -> {
            if (st.userBy("email", r.s("email")) == null) {
                throw new Fail("email", "Email is not registered");
            }
            r.message = "Password reset link sent to your email";
            return new JsonObject();
        });

        server.on("POST user/auth/logout", true, r -> {
            st.sessions.remove(r.session);
            st.sessions.remove(r.s("session_key"));
            r.message = "Logout successfully";
            return new JsonObject();
        });

        server.on("POST user/auth/resend_otp", true, r -> {
            String phone = r.s("phone_no");
            if (!phone.matches("\\d{10}")) {
                throw new Fail("phone_no", "Please enter a valid 10 digit phone number");
            }
            User other = st.userBy("phone_no", phone);
            if (other != null && other != r.user) {
                throw new Fail("phone_no", "Phone number already in use");
            }
            r.user.pendingPhone = phone;
            // No SMS can be sent from here: the code goes to the server's log (and its state).
            r.user.otp = String.format("%06d", new Random().nextInt(1000000));
            System.out.println("backend stand-in: OTP " + r.user.otp + " for " + phone);
            r.message = "OTP sent to your phone number";
            JsonObject data = new JsonObject();
            data.addProperty("phone_no", phone);
            return data;
        });

        server.on("POST user/auth/validate_otp", true, r -> {
            if (r.user.pendingPhone == null) {
                throw new Fail("otp", "Please request an OTP first");
            }
            if (!r.s("otp").equals(r.user.otp)) {
                throw new Fail("otp", "Invalid OTP");
            }
            r.user.profile.addProperty("phone_no", r.user.pendingPhone);
            r.user.profile.addProperty("phone_verfied", "1");
            r.user.pendingPhone = null;
            r.user.otp = null;
            r.message = "Phone number verified successfully";
            JsonObject data = new JsonObject();
            data.addProperty("phone_no", Store.s(r.user.profile, "phone_no"));
            return data;
        });

        server.on("POST user/my_profile/get_my_profile", true, r -> {
            JsonObject data = new JsonObject();
            data.add("user_profile", st.profile(r.user));
            data.add("user_bank_detail", r.user.bank);
            return data;
        });

        server.on("POST user/my_profile/update_profile", true, r -> {
            JsonObject profile = r.user.profile;
            for (String key : new String[]{"email", "phone_no", "user_name"}) {
                User other = st.userBy(key, r.s(key));
                if (other != null && other != r.user) {
                    throw new Fail(key, (key.equals("phone_no") ? "Phone number" : key.equals("email") ? "Email" : "Username") + " already in use");
                }
            }
            if (!r.s("phone_no").isEmpty() && !r.s("phone_no").equals(Store.s(profile, "phone_no"))) {
                profile.addProperty("phone_verfied", "0");
            }
            for (String key : new String[]{"first_name", "last_name", "email", "user_name", "gender", "dob", "phone_no",
                    "pan_no", "address", "city", "zip_code"}) {
                if (!r.s(key).isEmpty()) {
                    profile.addProperty(key, r.s(key));
                }
            }
            if (!Store.s(profile, "user_name").isEmpty() && !Store.s(profile, "first_name").isEmpty() && !Store.s(profile, "dob").isEmpty()) {
                profile.addProperty("key_info_updated", "1");
            }
            r.message = "Profile updated successfully";
            JsonObject data = new JsonObject();
            data.add("user_profile", st.profile(r.user));
            return data;
        });

        server.on("POST user/my_profile/update_bank_ac_detail", true, r -> {
            for (String key : new String[]{"first_name", "last_name", "bank_name", "ac_number", "micr_code", "ifsc_code"}) {
                r.user.bank.addProperty(key, r.s(key));
            }
            r.message = "Bank details updated successfully";
            JsonObject data = new JsonObject();
            data.add("user_bank_detail", r.user.bank);
            return data;
        });

        server.on("POST user/my_profile/do_upload", true, r -> upload(st, r, "userfile", "image"));
        server.on("POST user/my_profile/do_upload_pan", true, r -> upload(st, r, "panfile", "pan_image"));

        server.on("POST user/notification/get_notification", true, r -> {
            List<JsonObject> own = new ArrayList<>();
            int unread = 0;
            for (JsonObject n : st.notifications) {
                if (Store.s(n, "user_id").equals(r.user.id)) {
                    own.add(0, n);
                    unread += Store.s(n, "is_read").equals("0") ? 1 : 0;
                }
            }
            own.sort((a, b) -> Store.s(b, "added_date").compareTo(Store.s(a, "added_date")));
            int offset = number(r.s("offset"), 0), limit = number(r.s("limit"), 20);
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(own.size(), offset + limit); i++) {
                list.add(own.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("notification_list", list);
            data.addProperty("unread_count", unread);
            data.addProperty("total", own.size());
            data.addProperty("offset", offset + list.size());
            data.addProperty("is_load_more", offset + list.size() < own.size());
            return data;
        });

        server.on("GET user/notification/update_read_all", true, r -> {
            for (JsonObject n : st.notifications) {
                if (Store.s(n, "user_id").equals(r.user.id)) {
                    n.addProperty("is_read", "1");
                }
            }
            r.message = "All notifications marked as read";
            JsonObject data = new JsonObject();
            data.addProperty("unread_count", 0);
            return data;
        });
    }

    /** The login/signup data: {session_key, user_profile}. */
    private static JsonObject login(Store st, User u) {
        JsonObject data = new JsonObject();
        data.addProperty("session_key", st.newSession(u));
        data.add("user_profile", st.profile(u));
        return data;
    }

    /** Keeps the uploaded part, served back at uploads/name, and sets its URL on the profile key. */
    private static JsonObject upload(Store st, Req r, String part, String key) {
        byte[] bytes = r.files.get(part);
        if (bytes == null) {
            throw new Fail(part, "Please choose an image");
        }
        String file = r.fileNames.get(part);
        String name = key + "-" + r.user.id + "-" + st.uploads.size() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg");
        st.uploads.put(name, bytes);
        r.user.profile.addProperty(key, st.baseUrl + "uploads/" + name);
        r.message = "Image uploaded successfully";
        JsonObject data = new JsonObject();
        data.addProperty("image_path", st.baseUrl + "uploads/" + name);
        return data;
    }

    static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
