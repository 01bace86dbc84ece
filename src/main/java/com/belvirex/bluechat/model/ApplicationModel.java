package com.belvirex.bluechat.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as listed on the apps page. Two models are equal when their package names
 * are, so a package with several launcher activities is listed once.
 */
public class ApplicationModel {

    private final String name;
    private final String packageName;
    private final Drawable icon;

    public ApplicationModel(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApplicationModel)) return false;
        return packageName.equals(((ApplicationModel) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
