/*
 * Codes for externally supplied variables. fromCode matches a code case-insensitively and returns
 * null when nothing matches, including for a null code.
 */
package com.telbetix.internalservices.file.variable;

public enum ExternalVariableType {
    PROVIDER_PATHS("PROVIDER_PATHS"),
    PROVIDER_PATHS_REMOTE("PROVIDER_PATHS_REMOTE");

    private String code;

    public String getCode() {
        return code;
    }

    private ExternalVariableType(String code) {
        this.code = code;
    }

    public static ExternalVariableType fromCode(String code) {
        for (ExternalVariableType v : values()) {
            if (v.getCode().equalsIgnoreCase(code)) {
                return v;
            }
        }
        return null;
    }
}
