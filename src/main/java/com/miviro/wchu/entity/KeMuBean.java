/*
 * Holds one subject's code and display name, and is serializable so it can be passed between
 * screens.
 */
package com.miviro.wchu.entity;

import java.io.Serializable;
import java.util.Objects;

// 科目：typeCode 科目编码（"全部" 项为 null），typeDesc 科目名称；两个科目的编码相同即为同一科目
public class KeMuBean implements Serializable {
    private String typeCode;
    private String typeDesc;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    /**
     * Equality and hash use typeCode alone, so two subjects with different names but the same code
     * match. The all-subjects entry, whose code is null, equals only another entry with a null
     * code.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof KeMuBean && Objects.equals(typeCode, ((KeMuBean) o).typeCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(typeCode);
    }
}
