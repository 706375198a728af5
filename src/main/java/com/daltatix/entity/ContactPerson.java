package com.daltatix.entity;

/**
 * A phone contact offered for the watch's contact list: the contact's id (with the number's index
 * appended when a contact has several numbers), name and phone number.
 */
public class ContactPerson {
    private String id;
    private String name;
    private String phone;

    public ContactPerson(String id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
