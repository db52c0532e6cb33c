/*
 * Converts the server's emergency contact response into an EmergencyContact, passing every field
 * through AppUtils.defaultIfEmpty with an empty-string fallback.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 紧急联系人 DTO
 */

public class EmergencyContactDTO implements Mapper<EmergencyContact> {
    public String relation;
    public String name;
    public String mobile;
    public String otherRelation;
    public String otherName;
    public String otherMobile;

    @Override
    public EmergencyContact map() {
        EmergencyContact contact = new EmergencyContact();
        contact.relationship = AppUtils.defaultIfEmpty(relation, "");
        contact.name = AppUtils.defaultIfEmpty(name, "");
        contact.phone = AppUtils.defaultIfEmpty(mobile, "");
        // The second contact uses the same fallback, so a missing second contact maps to three
        // fallback strings rather than nulls.
        contact.otherRelationship = AppUtils.defaultIfEmpty(otherRelation, "");
        contact.otherName = AppUtils.defaultIfEmpty(otherName, "");
        contact.otherPhone = AppUtils.defaultIfEmpty(otherMobile, "");
        return contact;
    }
}
