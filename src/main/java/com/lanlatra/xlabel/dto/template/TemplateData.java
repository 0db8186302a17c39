package com.lanlatra.xlabel.dto.template;

/**
 * One cloud template of a template page.
 */
public class TemplateData {
    private int id;

    public int getId() {
        return id;
    }
}
