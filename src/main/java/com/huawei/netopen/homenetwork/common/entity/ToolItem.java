/*
 * Plain holder for one tool tile: its name, title and icon, and where a tap leads, either a screen
 * class or a plugin entry chosen by the plugin flag.
 */
package com.huawei.netopen.homenetwork.common.entity;

/**
 * One tool of the tools grid: a native screen (targetCls) or a plugin page (pluginEntry, a url).
 */
public class ToolItem {
    /**
     * Set only by the constructor; unlike title it has no setter.
     */
    private String name;

    private String title;

    private int iconResourceId;

    private boolean plugin;

    private Class<?> targetCls;

    private String pluginEntry;

    /**
     * pluginEntry is not taken here and stays null until setPluginEntry is called, so plugin items
     * need that call.
     */
    public ToolItem(String name, String title, int iconResourceId, boolean plugin, Class<?> targetCls) {
        this.name = name;
        this.title = title;
        this.iconResourceId = iconResourceId;
        this.plugin = plugin;
        this.targetCls = targetCls;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setTargetCls(Class<?> targetCls) {
        this.targetCls = targetCls;
    }

    public String getPluginEntry() {
        return pluginEntry;
    }

    public void setPluginEntry(String pluginEntry) {
        this.pluginEntry = pluginEntry;
    }
}
