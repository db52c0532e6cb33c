/*
 * Part of the loan server stand-in: the further verification steps: operator, job, social, Alipay, JD, extra photos, areas, uploads, the credit page.
 */
package loanserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ExtraApi {

    /** The areas of areas.txt by number: province xx0000, city xxxx00, district otherwise. */
    static final Map<String, String> AREAS = readAreas();

    /** What the job form saved. */
    public static class Job {
        public String name, phone, province, city, district, address, inTime;
    }

    public static class Social {
        public String wechat, qq, alipay;
    }

    /** The three photos' upload paths. */
    public static class Extra {
        public String work, life, chsi;
    }

    static void register(LoanServer server) {
        server.route("POST", "auth/update", ExtraApi::updateData);
        server.route("GET", "area/list", ExtraApi::areas);
        server.route("GET", "auth/job", ExtraApi::getJob);
        server.route("POST", "auth/job", ExtraApi::submitJob);
        server.route("GET", "auth/social", r -> LoanServer.Reply.ok(socialInfo(r.user().part(Social.class))));
        server.route("POST", "auth/social", ExtraApi::submitSocial);
        server.route("GET", "auth/extra", ExtraApi::getExtra);
        server.route("POST", "auth/extra", ExtraApi::submitExtra);
        server.route("POST", "file/upload", ExtraApi::upload);
        server.route("GET", "page/public", r -> LoanServer.Reply.ok(r.server.baseUrl() + "page/public.html"));
        server.route("GET", "page/public.html", r -> LoanServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>芝麻信用授权</title></head><body><h3>芝麻信用授权</h3>"
                + "<p>您同意本平台向芝麻信用查询您的信用评分，仅用于评估您的借款额度。</p>"
                + "<p>授权有效期至您的借款结清为止，您可随时联系客服取消授权。</p></body></html>"));
    }

    /** The crawler's result for the operator, Alipay or JD login. */
    private static Object updateData(LoanServer.Request request) {
        Model.Verification verification = request.user().part(Model.Verification.class);
        switch (request.param("type")) {
            case "mno":
                verification.mno = 1;
                break;
            case "alipay":
                verification.alipay = 1;
                break;
            case "jd":
                verification.jd = 1;
                break;
            default:
                return LoanServer.Reply.fail("认证类型错误");
        }
        return LoanServer.Reply.ok(null, "认证成功");
    }

    private static Object areas(LoanServer.Request request) {
        String parentNo = request.param("parentNo");
        int level = request.intParam("levelNo", 0);
        String[] types = {"province", "city", "district"};
        if (level < 1 || level > 3 || !types[level - 1].equals(request.param("levelType"))
                || (level == 1) != "0".equals(parentNo)) {
            return LoanServer.Reply.fail("地区参数错误");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> area : AREAS.entrySet()) {
            if (level == 1 ? level(area.getKey()) == 1 : parentNo.equals(parent(area.getKey()))) {
                Map<String, String> dto = new LinkedHashMap<>();
                dto.put("areaNo", area.getKey());
                dto.put("areaName", area.getValue());
                list.add(dto);
            }
        }
        return LoanServer.Reply.ok(list);
    }

    private static Object getJob(LoanServer.Request request) {
        Job job = request.user().part(Job.class);
        Map<String, String> dto = new LinkedHashMap<>();
        dto.put("companyName", job.name);
        dto.put("companyPhone", job.phone);
        dto.put("address", job.address);
        dto.put("area", job.province == null ? null
                : String.join(" ", AREAS.get(job.province), AREAS.get(job.city), AREAS.getOrDefault(job.district, "")).trim());
        dto.put("inTime", job.inTime);
        return LoanServer.Reply.ok(dto);
    }

    /** The app sends its seven fields under the names of the API's form, in order. */
    private static Object submitJob(LoanServer.Request request) {
        State.Account account = request.user();
        Job job = account.part(Job.class);
        String name = request.param("loan");
        String phone = request.param("education");
        String province = request.param("companyName");
        String city = request.param("companyPhone");
        String district = request.param("companyProvince");
        String address = request.param("companyCity");
        if (name.isEmpty()) {
            return LoanServer.Reply.fail("请填写单位名称");
        }
        if (phone.isEmpty()) {
            return LoanServer.Reply.fail("请填写单位电话");
        }
        // A form that leaves the area as it was keeps the saved one.
        if (province.isEmpty() && city.isEmpty() && district.isEmpty() && job.province != null) {
            province = job.province;
            city = job.city;
            district = job.district;
        }
        if (level(province) != 1 || !AREAS.containsKey(province)) {
            return LoanServer.Reply.fail("请选择省份");
        }
        if (!province.equals(parent(city)) || !AREAS.containsKey(city)) {
            return LoanServer.Reply.fail("请选择城市");
        }
        // "0" stands for a city that has no districts.
        if (hasDistricts(city) ? !city.equals(parent(district)) || !AREAS.containsKey(district)
                : !"0".equals(district)) {
            return LoanServer.Reply.fail("请选择区县");
        }
        if (address.isEmpty()) {
            return LoanServer.Reply.fail("请填写具体街道门牌号");
        }
        job.name = name;
        job.phone = phone;
        job.province = province;
        job.city = city;
        job.district = district;
        job.address = address;
        job.inTime = request.param("companyAddress");
        account.part(Model.Verification.class).job = 1;
        return LoanServer.Reply.ok(null, "提交成功");
    }

    private static Map<String, String> socialInfo(Social social) {
        Map<String, String> dto = new LinkedHashMap<>();
        dto.put("wechat", social.wechat);
        dto.put("qq", social.qq);
        dto.put("alipay", social.alipay);
        return dto;
    }

    /** The app sends WeChat, QQ and Alipay under the form's names personalInfo, extraInfo, jobInfo. */
    private static Object submitSocial(LoanServer.Request request) {
        State.Account account = request.user();
        String wechat = request.param("personalInfo");
        String qq = request.param("extraInfo");
        String alipay = request.param("jobInfo");
        if (wechat.isEmpty()) {
            return LoanServer.Reply.fail("请填写微信号");
        }
        if (!qq.matches("[1-9][0-9]{4,10}")) {
            return LoanServer.Reply.fail("请填写正确的QQ号");
        }
        if (alipay.isEmpty()) {
            return LoanServer.Reply.fail("请填写支付宝账号");
        }
        Social social = account.part(Social.class);
        social.wechat = wechat;
        social.qq = qq;
        social.alipay = alipay;
        account.part(Model.Verification.class).social = 1;
        return LoanServer.Reply.ok(null, "提交成功");
    }

    private static Object getExtra(LoanServer.Request request) {
        Extra extra = request.user().part(Extra.class);
        Map<String, String> dto = new LinkedHashMap<>();
        dto.put("workImg", url(request, extra.work));
        dto.put("lifeImg", url(request, extra.life));
        dto.put("chsiImg", url(request, extra.chsi));
        return LoanServer.Reply.ok(dto);
    }

    /** The app sends the work, life and education-site photo paths under the names type, id, password. */
    private static Object submitExtra(LoanServer.Request request) {
        State.Account account = request.user();
        Extra extra = account.part(Extra.class);
        String[] paths = {request.param("type"), request.param("id"), request.param("password")};
        String[] saved = {extra.work, extra.life, extra.chsi};
        String[] missing = {"请上传工作照", "请上传生活照", "请上传学信网照片"};
        for (int i = 0; i < paths.length; i++) {
            // A photo left out keeps the one submitted before.
            if (paths[i].isEmpty()) {
                paths[i] = saved[i];
            }
            if (paths[i] == null) {
                return LoanServer.Reply.fail(missing[i]);
            }
            if (request.server.state.file(paths[i]) == null) {
                return LoanServer.Reply.fail("图片不存在，请重新上传");
            }
        }
        extra.work = paths[0];
        extra.life = paths[1];
        extra.chsi = paths[2];
        account.part(Model.Verification.class).extra = 1;
        return LoanServer.Reply.ok(null, "提交成功");
    }

    private static Object upload(LoanServer.Request request) {
        request.user();
        byte[] file = request.files.get("file");
        if (file == null || file.length == 0) {
            return LoanServer.Reply.fail("文件为空");
        }
        String path = request.server.state.storeFile(file, "image.jpg");
        Map<String, String> dto = new LinkedHashMap<>();
        dto.put("url", url(request, path));
        dto.put("path", path);
        return LoanServer.Reply.ok(dto, "上传成功");
    }

    private static String url(LoanServer.Request request, String path) {
        return path == null ? null : request.server.baseUrl() + "upload/" + path;
    }

    private static boolean hasDistricts(String city) {
        for (String no : AREAS.keySet()) {
            if (city.equals(parent(no))) {
                return true;
            }
        }
        return false;
    }

    private static int level(String no) {
        return no.length() != 6 ? 0 : no.endsWith("0000") ? 1 : no.endsWith("00") ? 2 : 3;
    }

    private static String parent(String no) {
        int level = level(no);
        return level == 2 ? no.substring(0, 2) + "0000" : level == 3 ? no.substring(0, 4) + "00" : null;
    }

    private static Map<String, String> readAreas() {
        Map<String, String> areas = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ExtraApi.class.getResourceAsStream("areas.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    areas.put(line.substring(0, 6), line.substring(7));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return areas;
    }
}
