/*
 * Part of the loan server stand-in: the verification hub and steps: bind info, real name, emergency contacts, bank list and binding a card.
 * Form fields are read as the app fills them, which is not always what their names say (see each route).
 */
package loanserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class VerifyApi {

    /** The banks a card may be bound at: code, name and the card colour. */
    static final String[][] BANKS = {
            {"ICBC", "中国工商银行", "#C7000B"},
            {"ABC", "中国农业银行", "#00956D"},
            {"BOC", "中国银行", "#A71E32"},
            {"CCB", "中国建设银行", "#0066B3"},
            {"CMB", "招商银行", "#C8102E"},
            {"COMM", "交通银行", "#1D2088"},
    };

    /** The two emergency contacts. */
    public static class Contacts {
        public String relation, name, mobile, otherRelation, otherName, otherMobile;
    }

    /** The face SDK's charged attempts, as reported by the app. */
    public static class Charges {
        public final List<String> list = new ArrayList<>();
    }

    static void register(LoanServer server) {
        server.route("GET", "auth/bind", request -> {
            Model.Verification v = request.user().part(Model.Verification.class);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bindCount", v.bindCount());
            info.put("checkState", v.checkState);
            info.put("checkMsg", v.checkMsg);
            info.put("isBlack", v.blacklisted ? 1 : 0);
            info.put("personalState", v.personal);
            info.put("contactState", v.contact);
            info.put("bankCardState", v.bank);
            info.put("mnoState", v.mno);
            info.put("jobState", v.job);
            info.put("socialState", v.social);
            info.put("extraState", v.extra);
            info.put("alipayState", v.alipay);
            info.put("jdState", v.jd);
            return LoanServer.Reply.ok(info);
        });

        // The personal-info form sends: idNumber = real name, time = ID number, and its obverse,
        // reverse and front images as address, front and back. user/info gives the images back
        // as holdImg, conImg and faceImg: a photo the server can read (the face service's file)
        // is kept with the files it serves.
        server.route("POST", "auth/realname", request -> {
            State.Account user = request.user();
            String name = request.param("idNumber");
            String idNumber = request.param("time").toUpperCase();
            if (name.isEmpty()) {
                return LoanServer.Reply.fail("请输入真实姓名");
            }
            if (!validIdNumber(idNumber)) {
                return LoanServer.Reply.fail("身份证号不正确");
            }
            Model.Profile profile = user.part(Model.Profile.class);
            profile.realName = name;
            profile.idNumber = idNumber;
            profile.faceImg = photo(request, "address");
            profile.backImg = photo(request, "front");
            profile.frontImg = photo(request, "back");
            user.part(Model.Verification.class).personal = 1;
            return LoanServer.Reply.ok(null, "个人信息已提交");
        });

        server.route("GET", "auth/contact", request -> {
            Contacts c = request.user().part(Contacts.class);
            Map<String, Object> contact = new LinkedHashMap<>();
            contact.put("relation", c.relation);
            contact.put("name", c.name);
            contact.put("mobile", c.mobile);
            contact.put("otherRelation", c.otherRelation);
            contact.put("otherName", c.otherName);
            contact.put("otherMobile", c.otherMobile);
            return LoanServer.Reply.ok(contact);
        });

        // The contacts form sends: loan = relationship, education = name, companyName = phone,
        // companyPhone = other relationship, companyAddress = other name, clientName = other phone.
        server.route("POST", "auth/contact", request -> {
            State.Account user = request.user();
            Model.Verification v = user.part(Model.Verification.class);
            if (v.personal != 1) {
                return LoanServer.Reply.fail("请先提交个人信息");
            }
            String relation = request.param("loan");
            String mobile = request.param("companyName");
            String otherRelation = request.param("companyPhone");
            String otherMobile = request.param("clientName");
            if (relation.isEmpty() || mobile.isEmpty() || otherRelation.isEmpty() || otherMobile.isEmpty()) {
                return LoanServer.Reply.fail("请补全信息");
            }
            if (!validMobile(mobile) || !validMobile(otherMobile)) {
                return LoanServer.Reply.fail("联系人手机号不正确");
            }
            if (mobile.equals(otherMobile)) {
                return LoanServer.Reply.fail("两位联系人不能相同");
            }
            Contacts c = user.part(Contacts.class);
            c.relation = relation;
            c.name = request.param("education");
            c.mobile = mobile;
            c.otherRelation = otherRelation;
            c.otherName = request.param("companyAddress");
            c.otherMobile = otherMobile;
            v.contact = 1;
            return LoanServer.Reply.ok(null, "紧急联系人已提交");
        });

        server.route("GET", "bank/list", request -> {
            request.user();
            List<Map<String, String>> banks = new ArrayList<>();
            for (String[] bank : BANKS) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("bankCode", bank[0]);
                item.put("bankName", bank[1]);
                banks.add(item);
            }
            return LoanServer.Reply.ok(banks);
        });

        // The add-card form sends: bankCard = the bank's code, phone = the card number. The code
        // goes to the account's phone.
        server.route("POST", "bank/bind", request -> {
            State.Account user = request.user();
            if (user.part(Model.Verification.class).personal != 1) {
                return LoanServer.Reply.fail("请先提交个人信息");
            }
            Model.Card card = user.part(Model.Card.class);
            if (card.bound()) {
                return LoanServer.Reply.fail("已绑定银行卡，请先解绑");
            }
            String[] bank = bank(request.param("bankCard"));
            String cardNo = request.param("phone").replace(" ", "");
            if (bank == null) {
                return LoanServer.Reply.fail("不支持该银行");
            }
            if (!cardNo.matches("\\d{16,19}")) {
                return LoanServer.Reply.fail("银行卡号不正确");
            }
            card.pendingId = UUID.randomUUID().toString().replace("-", "");
            card.pendingCode = request.server.state.sendSms(user.phone);
            card.pendingBankCode = bank[0];
            card.pendingCardNo = cardNo;
            Map<String, Object> receipt = new LinkedHashMap<>();
            receipt.put("id", card.pendingId);
            receipt.put("isVerify", 1);
            return LoanServer.Reply.ok(receipt, "验证码已发送");
        });

        server.route("POST", "bank/bind/confirm", request -> {
            State.Account user = request.user();
            Model.Card card = user.part(Model.Card.class);
            if (card.pendingId == null || !card.pendingId.equals(request.param("id"))) {
                return LoanServer.Reply.fail("绑卡申请已失效，请重新获取验证码");
            }
            if (!request.param("code").equals(card.pendingCode)) {
                return LoanServer.Reply.fail("验证码错误");
            }
            String[] bank = bank(card.pendingBankCode);
            card.bankCode = bank[0];
            card.bankName = bank[1];
            card.color = bank[2];
            card.cardNo = card.pendingCardNo;
            card.phone = user.phone;
            card.logoUrl = request.server.baseUrl() + "upload/"
                    + request.server.state.storeFile(logo(bank[2]), bank[0] + ".png");
            card.pendingId = null;
            card.pendingCode = null;
            card.pendingBankCode = null;
            card.pendingCardNo = null;
            user.part(Model.Verification.class).bank = 1;
            return LoanServer.Reply.ok(null, "银行卡绑定成功");
        });

        server.route("POST", "auth/submit", request -> {
            Model.Verification v = request.user().part(Model.Verification.class);
            if (v.bindCount() < 4) {
                return LoanServer.Reply.fail("请将4项必填资料全部提交，才能进行审核");
            }
            if (v.checkState != 0) {
                return LoanServer.Reply.fail("资料已提交，请勿重复提交");
            }
            v.checkState = 1;
            v.checkMsg = "资料审核中";
            return LoanServer.Reply.ok(null, "已提交审核");
        });

        server.route("POST", "auth/charge", request -> {
            String content = request.param("content");
            if (content.isEmpty()) {
                return LoanServer.Reply.fail("内容为空");
            }
            request.user().part(Charges.class).list.add(content);
            return LoanServer.Reply.ok(null);
        });
    }

    static String[] bank(String code) {
        for (String[] bank : BANKS) {
            if (bank[0].equals(code)) {
                return bank;
            }
        }
        return null;
    }

    /** The photo in that field: a file the server can read is stored and its name given, else the field as sent. */
    private static String photo(LoanServer.Request request, String field) throws IOException {
        File file = new File(request.param(field));
        if (!file.isFile() || !file.canRead()) {
            return request.param(field);
        }
        return request.server.state.storeFile(Files.readAllBytes(file.toPath()), file.getName());
    }

    /** An 18-character ID number whose last character is its check digit. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    /** A mainland mobile number, with or without the country code. */
    static boolean validMobile(String phone) {
        return phone.matches("(\\+?86)?1\\d{10}");
    }

    /** The bank's logo: a square of its colour. */
    static byte[] logo(String color) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
