/*
 * Holds one family entry's identifiers (name, nickname, code), its display texts (title, subtitle,
 * description), a count, an optional rank and level, and a primary flag. The constructor fixes the
 * flag and fills the identifiers. Everything else is set afterwards through setters, and there is
 * no setter for the primary flag.
 */
package com.huawei.netopen.homenetwork.common.entity;

import com.huawei.netopen.common.util.StringUtils;

public class FamilyItem {

    private String name;

    private String nickname;

    private String code;

    private int count;

    /**
     * Boxed, so it stays null until setRank is called. setRank takes a plain int, so once set it
     * can't be cleared back to null through this class; level behaves the same way.
     */
    private Integer rank;

    private String description;

    private String subtitle;

    private String title;

    private Integer level;

    private boolean primary;

    public FamilyItem(String name, String nickname, String code, boolean primary) {
        this.name = name;
        this.nickname = nickname;
        this.code = code;
        // When the given nickname is empty per StringUtils.isEmpty, the name is used instead, so
        // new FamilyItem("Home", "", code, false) reports "Home" as its nickname.
        if (StringUtils.isEmpty(nickname)) {
            this.nickname = name;
        }
        this.primary = primary;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getLevel() {
        return level;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isPrimary() {
        return this.primary;
    }
}
