// Stand-in for the app's server, which cannot be had here: its data (loaded from /standin/data.json) and every
// call it answers. All answers are computed from that data and from what earlier calls stored, in memory.
// Not thread-safe by itself: StandInServer runs one call at a time.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Shop {
    private final JSONObject customer;
    private final JSONArray grades, categories, teachers, courses, news, banners;
    private final JSONArray students, comments, plays, carts, orders, feedbacks;
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Random random = new Random();
    private final Map<JSONArray, Integer> lastIds = new IdentityHashMap<JSONArray, Integer>();

    Shop(JSONObject data) {
        customer = data.getJSONObject("customer");
        grades = list(data, "grades");
        categories = list(data, "categories");
        teachers = list(data, "teachers");
        courses = list(data, "courses");
        news = list(data, "news");
        banners = list(data, "banners");
        students = list(data, "students");
        comments = list(data, "comments");
        plays = list(data, "playRecords");   // oldest first
        carts = list(data, "carts");
        orders = list(data, "orders");       // oldest first
        feedbacks = list(data, "feedbacks");
    }

    /** The answer to one call (path without "/xiaoshaozi/"), or null when there is no such call. */
    JSONObject call(String path, Params p, StandInServer.Billing billing) {
        switch (path) {
            case "student/app/send-message": return sendMessage(p);
            case "student/app/register": return register(p);
            case "student/app/login": return login(p);
            case "student/student/getOne": return getStudent(p);
            case "student/student/updateGrade": return updateStudent(p, "grade", "请选择年级");
            case "student/student/updateUsername": return updateStudent(p, "username", "用户名不能为空");
            case "grade/app/list": return gradeList();
            case "courseCategory/app/selectByGradeId": return categoriesOfGrade(p);
            case "course/app/selectByGradeCategoryId": return rows(p, cards(where(courses, "categoryId", p.str("id"))));
            case "course/app/selectByTeacherId": return rows(p, cards(where(courses, "teacherId", p.str("id"))));
            case "course/app/selectByMoreCourse": return search(p);
            case "course/app/selectHotCourse": return hot("video");
            case "course/app/selectHotCourseMp3": return hot("mp3");
            case "course/app/selectCourseMp3": return rows(p, cards(where(courses, "type", "mp3")));
            case "course/app/selectById": return courseById(p);
            case "courseDetail/app/selectByCId": return chapters(p);
            case "coursePlayRecord/app/addCoursePlayRecord": return addPlay(p);
            case "coursePlayRecord/app/my_play": return myPlays(p);
            case "courseCart/app/addCart": return addCart(p);
            case "courseCart/app/selectByStuId": return cartOf(p);
            case "courseCart/app/removeCart": return removeCart(p);
            case "order/app/my_course": return myCourses(p);
            case "order/app/payList": return payList(p);
            case "order/app/pay": return pay(p, billing);
            case "courseEvaluate/app/pingfen": return averageScore(p);
            case "courseEvaluate/app/selectByCId": return commentsOfCourse(p);
            case "courseEvaluate/app/add": return addComment(p);
            case "courseEvaluate/app/list": return commentsOfStudent(p);
            case "courseEvaluate/app/zixun": return latestNews();
            case "notice/app/list": return newsList(p);
            case "rotationChart/app/getShow": return banners();
            case "teacher/app/selectById": return teacher(p);
            case "customer/app/list": return ok("成功").fluentPut("customer", obj("qq", customer.getString("qq")));
            case "feedback/app/add": return addFeedback(p);
            default: return null;
        }
    }

    // ---- students ----

    private JSONObject sendMessage(Params p) {
        String mobile = p.str("mobile");
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return ok(code);
    }

    private JSONObject register(Params p) {
        String phone = p.str("phone");
        String password = p.str("password");
        if (phone.isEmpty() || password.isEmpty()) {
            return fail("手机号和密码不能为空");
        }
        if (!p.str("code").equals(smsCodes.get(phone))) {
            return fail("验证码错误");
        }
        if (find(students, "phone", phone) != null) {
            return fail("该手机号已注册");
        }
        String id = nextId(students);
        students.add(obj("id", id, "phone", phone, "password", password, "username", "", "grade", "", "portrait", ""));
        return ok("注册成功").fluentPut("userId", id);
    }

    private JSONObject login(Params p) {
        for (JSONObject s : all(students)) {
            if (s.getString("phone").equals(p.str("mobile")) && s.getString("password").equals(p.str("password"))) {
                return ok("登录成功").fluentPut("userId", s.getString("id"));
            }
        }
        return fail("手机号或密码错误");
    }

    private JSONObject getStudent(Params p) {
        JSONObject s = find(students, "id", p.str("id"));
        if (s == null) {
            return fail("用户不存在");
        }
        return ok().fluentPut("student", obj("id", s.getString("id"), "username", str(s, "username"),
                "grade", str(s, "grade"), "portrait", str(s, "portrait"), "phone", str(s, "phone")));
    }

    private JSONObject updateStudent(Params p, String key, String emptyMsg) {
        JSONObject s = find(students, "id", p.str("id"));
        if (s == null) {
            return fail("用户不存在");
        }
        if (p.str(key).isEmpty()) {
            return fail(emptyMsg);
        }
        s.put(key, p.str(key));
        return ok("修改成功");
    }

    // ---- grades, categories, courses ----

    private JSONObject gradeList() {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject g : all(grades)) {
            out.add(obj("id", g.getString("id"), "gradeName", g.getString("gradeName")));
        }
        return ok().fluentPut("grade", out);
    }

    private JSONObject categoriesOfGrade(Params p) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : where(categories, "gradeId", p.str("id"))) {
            out.add(obj("id", c.getString("id"), "categoryName", c.getString("categoryName")));
        }
        return ok().fluentPut("courseCategory", out);
    }

    private JSONObject search(Params p) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : all(courses)) {
            if (c.getString("name").contains(p.str("str"))) {
                found.add(c);
            }
        }
        return rows(p, cards(found));
    }

    /** Courses of one type, most played first (then by id), at most 4. */
    private JSONObject hot(String type) {
        List<JSONObject> list = cards(where(courses, "type", type));
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                int byPlays = b.getIntValue("styNum") - a.getIntValue("styNum");
                return byPlays != 0 ? byPlays : idNum(a.getString("id")) - idNum(b.getString("id"));
            }
        });
        return ok().fluentPut("course", new ArrayList<JSONObject>(list.subList(0, Math.min(4, list.size()))));
    }

    private JSONObject courseById(Params p) {
        JSONObject c = find(courses, "id", p.str("id"));
        if (c == null) {
            return fail("课程不存在");
        }
        JSONObject t = teacherOf(c);
        JSONObject course = obj("id", c.getString("id"), "courseId", c.getString("id"), "name", str(c, "name"),
                "price", str(c, "price"), "photo", str(c, "photo"), "tid", str(t, "id"), "tname", str(t, "username"),
                "tphoto", str(t, "photo"), "production", str(c, "production"),
                "peopleNum", where(comments, "courseId", c.getString("id")).size(),
                "styNum", learners(c.getString("id")));
        return ok().fluentPut("cartNum", where(carts, "studentId", p.str("studentId")).size()).fluentPut("course", course);
    }

    private JSONObject chapters(Params p) {
        JSONObject c = find(courses, "id", p.str("courseId"));
        if (c == null) {
            return fail("课程不存在");
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject chapter : all(list(c, "chapters"))) {
            List<JSONObject> sections = new ArrayList<JSONObject>();
            for (JSONObject s : all(list(chapter, "sections"))) {
                sections.add(obj("name", str(s, "name"), "videoUrl", str(s, "videoUrl"), "isFree", str(s, "isFree")));
            }
            out.add(obj("name", str(chapter, "name"), "courseDetails", sections));
        }
        return ok().fluentPut("courseDetails", out);
    }

    private JSONObject teacher(Params p) {
        JSONObject t = find(teachers, "id", p.str("id"));
        if (t == null) {
            return fail("讲师不存在");
        }
        return ok().fluentPut("teacher", obj("id", t.getString("id"), "username", str(t, "username"),
                "photo", str(t, "photo"), "subject", str(t, "subject"),
                "courseNum", where(courses, "teacherId", t.getString("id")).size(), "production", str(t, "production")));
    }

    // ---- play records ----

    private JSONObject addPlay(Params p) {
        String problem = checkStudentAndCourse(p);
        if (problem != null) {
            return fail(problem);
        }
        plays.add(obj("courseId", p.str("courseId"), "studentId", p.str("studentId"), "createTime", now()));
        return ok();
    }

    private JSONObject myPlays(Params p) {
        return rows(p, boughtOrPlayed(plays, p.str("studentId"), "courseId"));
    }

    /** One row per course in the student's records, latest record first. */
    private List<JSONObject> boughtOrPlayed(JSONArray records, String studentId, String idKey) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        Set<String> seen = new HashSet<String>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject r = records.getJSONObject(i);
            JSONObject c = find(courses, "id", r.getString("courseId"));
            if (c != null && studentId.equals(r.getString("studentId")) && seen.add(c.getString("id"))) {
                out.add(obj(idKey, c.getString("id"), "courseName", str(c, "name"), "coursePhone", str(c, "photo"),
                        "tName", str(teacherOf(c), "username"), "grade", gradeName(c)));
            }
        }
        return out;
    }

    // ---- cart and orders ----

    private JSONObject addCart(Params p) {
        String problem = checkStudentAndCourse(p);
        if (problem != null) {
            return fail(problem);
        }
        String sid = p.str("studentId");
        String cid = p.str("courseId");
        if (cartRow(sid, cid) != null) {
            return fail("该课程已在购物车");
        }
        if (hasBought(sid, cid)) {
            return fail("您已购买该课程");
        }
        carts.add(obj("id", nextId(carts), "studentId", sid, "courseId", cid));
        return ok("添加成功");
    }

    private JSONObject cartOf(Params p) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : where(carts, "studentId", p.str("studentId"))) {
            JSONObject c = find(courses, "id", row.getString("courseId"));
            if (c != null) {
                out.add(obj("id", row.getString("id"), "courseId", c.getString("id"), "courseName", str(c, "name"),
                        "price", str(c, "price"), "courseUrl", str(c, "photo")));
            }
        }
        return ok().fluentPut("rows", out);
    }

    private JSONObject removeCart(Params p) {
        List<String> ids = p.ids("ids");
        for (Iterator<Object> it = carts.iterator(); it.hasNext(); ) {
            if (ids.contains(((JSONObject) it.next()).getString("id"))) {
                it.remove();
            }
        }
        return ok("删除成功");
    }

    private JSONObject myCourses(Params p) {
        return rows(p, boughtOrPlayed(orders, p.str("studentId"), "id"));
    }

    private JSONObject payList(Params p) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String id : p.ids("courseId")) {
            JSONObject c = find(courses, "id", id);
            if (c != null) {
                out.add(obj("courseId", id, "courseName", str(c, "name"), "price", str(c, "price"),
                        "tname", str(teacherOf(c), "username")));
            }
        }
        return ok().fluentPut("rows", out);
    }

    private JSONObject pay(Params p, StandInServer.Billing billing) {
        String sid = p.str("studentId");
        if (find(students, "id", sid) == null) {
            return fail("用户不存在");
        }
        List<String> courseIds = new ArrayList<String>();
        List<String> toBuy = new ArrayList<String>();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : p.ids("courseId")) {
            JSONObject c = find(courses, "id", id);
            if (c != null) {
                courseIds.add(id);
                if (!hasBought(sid, id)) {
                    toBuy.add(id);
                    total = total.add(new BigDecimal(str(c, "price")));
                }
            }
        }
        if (toBuy.isEmpty()) {
            return fail(courseIds.isEmpty() ? "请选择要购买的课程" : "您已购买该课程");
        }
        String price = p.str("price").isEmpty() ? total.setScale(2, RoundingMode.HALF_UP).toPlainString() : p.str("price");
        if (billing == null || !billing.charge(sid, price)) {
            return fail("支付未完成");
        }
        for (String id : toBuy) {
            orders.add(obj("id", nextId(orders), "studentId", sid, "courseId", id,
                    "price", str(find(courses, "id", id), "price"), "createTime", now()));
        }
        // the bought courses leave the student's cart (id, the cart rows the app sends, names the same rows)
        for (Iterator<Object> it = carts.iterator(); it.hasNext(); ) {
            JSONObject row = (JSONObject) it.next();
            if (sid.equals(row.getString("studentId")) && courseIds.contains(row.getString("courseId"))) {
                it.remove();
            }
        }
        return ok("支付成功");
    }

    // ---- comments, news, banners, feedback ----

    private JSONObject averageScore(Params p) {
        List<JSONObject> list = where(comments, "courseId", p.str("courseId"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject c : list) {
            sum = sum.add(new BigDecimal(c.get("score").toString()));
        }
        BigDecimal avg = list.isEmpty() ? BigDecimal.ZERO : sum.divide(new BigDecimal(list.size()), 1, RoundingMode.HALF_UP);
        return ok().fluentPut("avgCourse", avg.setScale(1, RoundingMode.HALF_UP).toPlainString());
    }

    private JSONObject commentsOfCourse(Params p) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : latestFirst(where(comments, "courseId", p.str("courseId")))) {
            JSONObject s = find(students, "id", c.getString("studentId"));
            String name = str(s, "username").isEmpty() ? str(s, "phone") : str(s, "username");
            out.add(obj("id", c.getString("id"), "sname", name, "portrait", str(s, "portrait"), "content", str(c, "content"),
                    "createTime", str(c, "createTime"), "reBack", str(c, "reBack"), "score", c.get("score")));
        }
        return ok().fluentPut("rows", out);
    }

    private JSONObject addComment(Params p) {
        if (p.str("content").isEmpty()) {
            return fail("评价内容不能为空");
        }
        String problem = checkStudentAndCourse(p);
        if (problem != null) {
            return fail(problem);
        }
        BigDecimal score;
        try {
            score = new BigDecimal(p.str("score"));
        } catch (NumberFormatException e) {
            return fail("请选择评分");
        }
        if (score.signum() < 0 || score.compareTo(new BigDecimal(5)) > 0) {
            return fail("评分应在0到5之间");
        }
        Number stored = score.stripTrailingZeros().scale() <= 0 ? (Number) score.intValue() : score;
        comments.add(obj("id", nextId(comments), "courseId", p.str("courseId"), "studentId", p.str("studentId"),
                "score", stored, "content", p.str("content"), "createTime", now(), "reBack", ""));
        return ok("评价成功");
    }

    private JSONObject commentsOfStudent(Params p) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : latestFirst(where(comments, "studentId", p.str("studentId")))) {
            out.add(obj("id", c.getString("id"), "courseName", str(find(courses, "id", c.getString("courseId")), "name"),
                    "content", str(c, "content"), "score", c.get("score"), "createTime", str(c, "createTime"),
                    "reBack", str(c, "reBack")));
        }
        return ok().fluentPut("news", p.page(out)).fluentPut("total", out.size());
    }

    private JSONObject latestNews() {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject n : latestFirst(all(news))) {
            if (out.size() < 3) {
                out.add(obj("id", n.getString("id"), "noticeTitle", str(n, "noticeTitle"), "noticeContent", str(n, "noticeContent")));
            }
        }
        return ok().fluentPut("news", out);
    }

    private JSONObject newsList(Params p) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject n : latestFirst(all(news))) {
            out.add(obj("id", n.getString("id"), "noticeTitle", str(n, "noticeTitle"), "noticeContent", str(n, "noticeContent"),
                    "createBy", str(n, "createBy"), "createTime", str(n, "createTime")));
        }
        return rows(p, out);
    }

    private JSONObject banners() {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject b : all(banners)) {
            out.add(obj("id", b.getString("id"), "title", str(b, "title"), "photo", str(b, "photo")));
        }
        return ok().fluentPut("rotationChart", out);
    }

    private JSONObject addFeedback(Params p) {
        if (p.str("content").isEmpty()) {
            return fail("反馈内容不能为空");
        }
        feedbacks.add(obj("id", nextId(feedbacks), "studentId", p.str("studentId"), "content", p.str("content"),
                "createTime", now()));
        return ok("反馈成功");
    }

    // ---- helpers ----

    /** The course card shown in every course list. */
    private List<JSONObject> cards(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : list) {
            String id = c.getString("id");
            out.add(obj("id", id, "courseId", id, "name", str(c, "name"), "photo", str(c, "photo"),
                    "price", str(c, "price"), "tname", str(teacherOf(c), "username"), "gname", gradeName(c),
                    "styNum", learners(id), "peopleNum", where(comments, "courseId", id).size()));
        }
        return out;
    }

    /** How many students have played the course. */
    private int learners(String courseId) {
        Set<String> studentIds = new HashSet<String>();
        for (JSONObject r : where(plays, "courseId", courseId)) {
            studentIds.add(r.getString("studentId"));
        }
        return studentIds.size();
    }

    private static JSONObject rows(Params p, List<JSONObject> all) {
        return ok().fluentPut("rows", p.page(all)).fluentPut("total", all.size());
    }

    private String checkStudentAndCourse(Params p) {
        if (find(students, "id", p.str("studentId")) == null) {
            return "用户不存在，请先登录";
        }
        return find(courses, "id", p.str("courseId")) == null ? "课程不存在" : null;
    }

    private JSONObject cartRow(String studentId, String courseId) {
        for (JSONObject row : where(carts, "studentId", studentId)) {
            if (courseId.equals(row.getString("courseId"))) {
                return row;
            }
        }
        return null;
    }

    private boolean hasBought(String studentId, String courseId) {
        for (JSONObject o : where(orders, "studentId", studentId)) {
            if (courseId.equals(o.getString("courseId"))) {
                return true;
            }
        }
        return false;
    }

    private JSONObject teacherOf(JSONObject course) {
        return find(teachers, "id", course.getString("teacherId"));
    }

    private String gradeName(JSONObject course) {
        return str(find(grades, "id", course.getString("gradeId")), "gradeName");
    }

    /** Sorted by createTime, latest first; of equal times the one stored last comes first. */
    private static List<JSONObject> latestFirst(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<JSONObject>(list);
        Collections.reverse(out);
        Collections.sort(out, new Comparator<JSONObject>() {   // stable: keeps the reversed order of ties
            public int compare(JSONObject a, JSONObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        return out;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a != null ? a : new JSONArray();
    }

    private static List<JSONObject> all(JSONArray a) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    private static List<JSONObject> where(JSONArray a, String key, String value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < a.size(); i++) {
            if (value.equals(a.getJSONObject(i).getString(key))) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    private static JSONObject find(JSONArray a, String key, String value) {
        List<JSONObject> found = where(a, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A value as a string, "" when the object or the value is missing. */
    private static String str(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    private static int idNum(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** A new id for a row of the list: one above any id it ever held, so deleted ids are never reused. */
    private String nextId(JSONArray a) {
        Integer last = lastIds.get(a);
        int max = last == null ? 0 : last;
        for (int i = 0; i < a.size(); i++) {
            int n = idNum(a.getJSONObject(i).getString("id"));
            if (n != Integer.MAX_VALUE) {
                max = Math.max(max, n);
            }
        }
        lastIds.put(a, max + 1);
        return String.valueOf(max + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An object with its keys in the order given: obj("k1", v1, "k2", v2, ...). */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static JSONObject ok() {
        return obj("code", 0);
    }

    static JSONObject ok(String msg) {
        return obj("code", 0, "msg", msg);
    }

    static JSONObject fail(String msg) {
        return obj("code", 1, "msg", msg);
    }
}
