/*
 * Built-in local variables, each mapping a code to a value computed on demand from a SystemEnv
 * through calculateValue. Three temp-directory codes share calculateTmp, USER.DIR builds on
 * calculateAppData, and *NOW reads the clock. Only *NOW is created volatile, since its value
 * changes between calls.
 */
package com.telbetix.internalservices.file.variable;

import com.telbetix.internalservices.file.FileServiceConstants;
import com.telbetix.internalservices.file.commons.system.SystemEnv;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum LocalVariableType {
    FILE_SERVICE_TMP("*TMP", false) {
        @Override
        public String calculateValue(SystemEnv systemEnv) {
            return calculateTmp(systemEnv);
        }
    },
    FILE_SERVICE_SHAREDTMP("*SHAREDTMP", false) {
        @Override
        public String calculateValue(SystemEnv systemEnv) {
            return calculateTmp(systemEnv);
        }
    },
    FILE_SERVICE_TEMP("*TEMP", false) {
        @Override
        public String calculateValue(SystemEnv systemEnv) {
            return calculateTmp(systemEnv);
        }
    },
    FILE_SERVICE_APPDATA("*APPDATA", false) {
        @Override
        public String calculateValue(SystemEnv systemEnv) {
            return calculateAppData(systemEnv);
        }
    },
    FILE_SERVICE_NOW("*NOW", true) {
        @Override
        public String calculateValue(SystemEnv systemEnv) {
            // Gives only the time of day, for example 14:05:09, in the JVM default time zone.
            return new SimpleDateFormat("HH:mm:ss").format(new Date());
        }
    },
    FILE_SERVICE_USERDIR("USER.DIR", false) {
        @Override
        public String calculateValue(SystemEnv systemEnv) {
            // For example, an appdata value of /home/u gives /home/u/providerfiles, joined with
            // the separator of the SystemEnv file system.
            return systemEnv.getFileSystem().getPath(calculateAppData(systemEnv), "providerfiles").toString();
        }
    };

    private String code;

    private boolean isVolatile;

    protected static final Logger LOGGER = LoggerFactory.getLogger(LocalVariableType.class);


    private LocalVariableType(String code, boolean isVolatile) {
        this.code = code;
        this.isVolatile = isVolatile;
    }

    public String getCode() {
        return code;
    }

    public boolean isVolatile() {
        return isVolatile;
    }

    /**
     * The flag lives on a shared enum constant, so changing it affects every user in the JVM.
     */
    public void setVolatile(boolean isVolatile) {
        this.isVolatile = isVolatile;
    }

    public abstract String calculateValue(SystemEnv systemEnv);

    protected String calculateTmp(SystemEnv systemEnv) {
        String value = systemEnv.getProperty(FileServiceConstants.SYSTEM_JAVA_IO_TMP_DIR);
        // Throws rather than returning null.
        if (value == null) {
            throw new RuntimeException("*TMP cannot be null");
        }
        return value;
    }

    protected String calculateAppData(SystemEnv systemEnv) {
        String appData = systemEnv.getEnv(FileServiceConstants.SYSTEM_APPDATA.toUpperCase());
        // Environment names are tried in upper case, then lower case, then the user-home property,
        // then the temp-directory property. The literal string "null" counts as missing, but at
        // the last step only a real null throws.
        if (appData == null || "null".equalsIgnoreCase(appData)) {
            appData = systemEnv.getEnv(FileServiceConstants.SYSTEM_APPDATA.toLowerCase());
        }
        if (appData == null || "null".equalsIgnoreCase(appData)) {
            appData = systemEnv.getProperty(FileServiceConstants.SYSTEM_USER_HOME);
        }
        if (appData == null || "null".equalsIgnoreCase(appData)) {
            appData = systemEnv.getProperty(FileServiceConstants.SYSTEM_JAVA_IO_TMP_DIR);
        }
        if (appData == null) {
            throw new RuntimeException("*APPDATA cannot be null");
        }
        return appData;
    }

    /**
     * Matches ignoring case, so "*tmp" gives FILE_SERVICE_TMP; unknown or null codes give null.
     */
    public static LocalVariableType fromCode(String code) {
        for (LocalVariableType v : values()) {
            if (v.getCode().equalsIgnoreCase(code)) {
                return v;
            }
        }
        return null;
    }
}
