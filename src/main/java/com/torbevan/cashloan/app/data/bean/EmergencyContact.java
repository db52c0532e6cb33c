/*
 * The user's two emergency contacts, each with a relationship, name and phone.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 紧急联系人
 */

public class EmergencyContact {
    public String relationship;
    public String name;
    public String phone;
    public String otherRelationship;
    public String otherName;
    public String otherPhone;
}
