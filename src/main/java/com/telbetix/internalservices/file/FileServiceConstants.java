/*
 * Holds the string codes of one file service: the service identifier, label and message keys,
 * method names such as LIS.ALL, CPY or REN, each method's parameter names and the values those
 * parameters accept as yes, plus a few JVM system property names. The static getters at the end
 * build one map per method, keyed by the parameter names that method accepts. Every key maps to
 * null except Depth under LIS.ALL, whose list holds only "0". Each getter that returns a map
 * builds a new HashMap on every call, so a caller may change its copy freely. Four getters return
 * null instead, and the remote getters reuse the CPY/MOV, DEL and REN getters.
 */
package com.telbetix.internalservices.file;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the class keeps no state, so its constants and getters are used
 * without an instance.
 */
public class FileServiceConstants {

    /* -------------  IMPLEMENTED Service --------------*/
    public static final String FILE_SERVICE = "JA_00_05";

    /* -------------  IMPLEMENTED CONSTANTS --------------*/

    public static final String LAB_FILE = "LAB.0165";
    public static final String LAB_NOME = "LAB.0046";
    public static final String LAB_PATH = "LAB.0167";
    public static final String LAB_DIMENSIONE = "LAB.0168";
    public static final String LAB_ULTIMA_MODIFICA = "LAB.0169";
    public static final String LAB_DT_ULTIMA_MODIFICA = "LAB.0359";
    public static final String LAB_HR_ULTIMA_MODIFICA = "LAB.0360";
    public static final String LAB_ATTRIBUTI = "LAB.0172";
    /**
     * Several LAB_ and LABEL_ constants hold codes whose prefix is not LAB., for example VAL.,
     * MSG. or SGO. here and below, so go by the value rather than the constant's name when looking
     * up a code.
     */
    public static final String LAB_DESCRIZIONE = "VAL.0031";
    public static final String LAB_CATEGORIA = "LAB.0170";
    public static final String LAB_TIPO = "VAL.0001";
    public static final String LAB_PARAMETRO = "VAL.0002";
    public static final String LAB_VALORE = "LAB.0023";
    public static final String LAB_PROPRIETA = "LAB.0022";
    public static final String LAB_OGGETTO_SPECIFICO = "MSG.0712";
    public static final String LAB_OGGETTO = "LAB.0329";
    public static final String LAB_NUM_FILE = "MSG.0956";
    public static final String LAB_NUM_CARTELLE = "MSG.0957";
    public static final String LAB_APRI = "LAB.0080";
    public static final String LAB_DIRECTORY = "LAB.0166";
    public static final String LABEL_NO = "SGO.0189";
    public static final String LABEL_SI = "SGO.0188";
    public static final String LAB_PREVIEW = "LAB.0155";
    public static final String MSG_NOT_DIR = "MSG.0391";
    public static final String MSG_NOT_FILE = "MSG.1142";
    public static final String MSG_OBJ1_NOT_DEFINED = "MSG.0963";
    public static final String MSG_INCORRECT_PARAMS = "MSG.0960";
    public static final String MSG_EXECUTION_KO = "MSG.0071";
    public static final String MSG_UNKNOWN_ERROR = "MSG.0085";
    public static final String MSG_EXECUTION_OK = "MSG.0070";
    public static final String MSG_CANCEL = "MSG.0001";
    public static final String MSG_CONFIRM_DELETE = "MSG.0033";
    public static final String MSG_ASK_TO_CREATE_INEXISTENT_DIR = "MSG.1112";
    public static final String MSG_INEXISTENT_FILE = "MSG.0945";
    public static final String MSG_NOT_AUTH = "MSG.0808";
    public static final String MSG_INVALID_OBJ = "MSG.0049";
    public static final String MSG_OVERWR_FILE = "MSG.0372";
    public static final String INEXISTENT_MSG_CODE = "MSG.XXXX"; // should not coincide with an existent msg constant
    /**
     * These last constants lack the MSG_ prefix, yet their values are MSG. codes like the ones
     * above.
     */
    public static final String COPY_DIR_INTO_ITSELF = "MSG.0959";
    public static final String FILE_EXISTENT = "MSG.0386";
    public static final String COPY_INTO_CHILD = "MSG.0958";
    public static final String DIR_ALREADY_EXISTS = "MSG.0314";
    public static final String A_FILE_WITH_DIR_NAME_EXISTS = "MSG.0323";


    /*
     *
     *
     * SEPARATORI
     *
     *
     */

    public static final String PIPE = "|";

    /*
     *
     *
     * VARIABILI DI SISTEMA
     *
     *
     */

    public static final String SYSTEM_JAVA_IO_TMP_DIR = "java.io.tmpdir";
    public static final String SYSTEM_APPDATA = "appdata";
    /**
     * Like java.io.tmpdir above, this is a standard JVM system property name, so
     * System.getProperty returns the running user's home directory for it.
     */
    public static final String SYSTEM_USER_HOME = "user.home";


    /*
     *
     *
     * METODO LIS.ALL
     *
     *
     */

    public static final String LISALL_METHOD = "LIS.ALL";

    /**
     * Only LIS.ALL has a parameter getter below; this class defines no getter named for LIS.FIL.
     */
    public static final String LISFIL_METHOD = "LIS.FIL";

    // PARAMETRO DET

    public static final String LISTYPE_PARAM_DET = "DET";

    /**
     * DET's yes value is the word SI, whereas NOROT, ShwDi, ShwAt and POPCRE use "1" and RIS uses
     * "*SI", so each parameter must be compared with its own _YES constant.
     */
    public static final String LISTYPE_PARAM_DET_YES = "SI";

    // PARAMETRO FILT

    public static final String LISTYPE_PARAM_FILT = "Filt";

    /**
     * A single asterisk selects everything; LIS.RIC and LIS.TRE define the same "*" under their
     * own names.
     */
    public static final String LISTYPE_PARAM_FILT_ALL = "*";

    /**
     * Four wildcard patterns, one per image extension, joined by semicolons rather than by the
     * PIPE constant.
     */
    public static final String LISTYPE_PARAM_FILT_IMG = "*.png;*.gif;*.jpg;*.jpeg";

    // PARAMETRO EXCL

    public static final String LISTYPE_PARAM_EXCL = "EXCL";

    public static final String LISTYPE_PARAM_EXCL_NONE = "";

    // PARAMETRO SYS

    public static final String LISTYPE_PARAM_SYS = "SYS";

    public static final String LISTYPE_PARAM_SYS_NO = "NO";

    // PARAMETRO RIS

    public static final String LISTYPE_PARAM_RIS = "RIS";

    /**
     * This value carries a leading asterisk, so a comparison with the plain "SI" of DET would not
     * match it.
     */
    public static final String LISTYPE_PARAM_RIS_YES = "*SI";

    // PARAMETRO NOROT

    public static final String LISTYPE_PARAM_NOROT = "NOROT";

    public static final String LISTYPE_PARAM_NOROT_YES = "1";

    // PARAMETRO SHWDI

    public static final String LISTYPE_PARAM_SHWDI = "ShwDi";

    public static final String LISTYPE_PARAM_SHWDI_YES = "1";

    // PARAMETRO SHWAT

    public static final String LISTYPE_PARAM_SHWAT = "ShwAt";

    public static final String LISTYPE_PARAM_SHWAT_YES = "1";

    // PARAMETRO DEPTH
    public static final String LISTYPE_PARAM_DEPTH = "Depth";

    // PARAMETRO POPCRE

    public static final String LISTYPE_PARAM_POPCRE = "POPCRE";

    /**
     * POPCRE's yes values are held in an array rather than a single String, which leaves room for
     * more than one accepted value; it holds only "1".
     */
    public static final String[] LISTYPE_PARAM_POPCRE_YES = { "1" };

    /*
     *
     *
     * METODI LIS.NAM E LIS.IMG
     *
     *
     */

    public static final String LISNAM_METHOD = "LIS.NAM";

    public static final String LISIMG_METHOD = "LIS.IMG";


    /*
     *
     *
     * METODO LISRIC
     *
     *
     */

    public static final String LISRIC_METHOD = "LIS.RIC";

    // PARAMETRO DET

    public static final String LISRIC_PARAM_DET = "DET";

    // PARAMETRO FILT

    public static final String LISRIC_PARAM_FILT = "Filt";

    /**
     * LIS.RIC reuses the same key strings as LIS.ALL (DET, Filt, SYS, RIS, POPCRE), so a map
     * lookup finds the key whichever family's constant is used.
     */
    public static final String LISRIC_PARAM_FILT_ALL = "*";

    // PARAMETRO SYS

    public static final String LISRIC_PARAM_SYS = "SYS";

    public static final String LISRIC_PARAM_SYS_NO = "NO";

    // PARAMETRO RIS

    public static final String LISRIC_PARAM_RIS = "RIS";

    // PARAMETRO GETFI

    public static final String LISRIC_PARAM_GETFI = "GetFi";

    /**
     * GetFi belongs to LIS.RIC alone among the listing parameters defined here, and its yes value
     * is "1".
     */
    public static final String LISRIC_PARAM_GETFI_YES = "1";

    // PARAMETRO POPCRE

    public static final String LISRIC_PARAM_POPCRE = "POPCRE";

    public static final String[] LISRIC_PARAM_POPCRE_YES = { "1" };


    /*
     *
     *
     * METODO LISTRE
     *
     *
     */

    public static final String LISTRE_METHOD = "LIS.TRE";

    // PARAMETRO DET

    public static final String LISTRE_PARAM_DET = "DET";

    // PARAMETRO FILT

    public static final String LISTRE_PARAM_FILT = "Filt";

    /**
     * LIS.TRE takes only DET, Filt, SYS and RIS, again with the same key strings and the same "*"
     * and "NO" values as LIS.ALL.
     */
    public static final String LISTRE_PARAM_FILT_ALL = "*";

    // PARAMETRO SYS

    public static final String LISTRE_PARAM_SYS = "SYS";

    public static final String LISTRE_PARAM_SYS_NO = "NO";

    // PARAMETRO RIS

    public static final String LISTRE_PARAM_RIS = "RIS";


    /*
     *
     *
     * METODO LISTIP
     *
     *
     */

    public static final String LISTIP_METHOD = "LIS.TIP";


    /*
     *
     *
     * METODI DEL E DEL.ALL
     *
     *
     */

    public static final String DEL_METHOD = "DEL";

    /**
     * DEL and DEL.ALL share the single CONFDEL parameter defined below.
     */
    public static final String DELALL_METHOD = "DEL.ALL";

    // PARAMETRO CONFDEL

    public static final String DEL_TYPE_PARAM_CONFDEL = "CONFDEL";

    /**
     * CONFDEL's yes value is "2", unlike the "1" that most other flags here use.
     */
    public static final String DEL_TYPE_PARAM_CONFDEL_YES = "2";


    /*
     *
     *
     * METODI CPY E MOV
     *
     *
     */

    public static final String CPY_METHOD = "CPY";

    public static final String MOV_METHOD = "MOV";

    // PARAMETRO OVERW

    public static final String CPY_MOV_PARAM_OVERW = "OVERW";

    /**
     * OVERW, CPYROOT and DELDEST all take "1" as yes; the arrays below wrap these same values.
     */
    public static final String CPY_MOV_PARAM_OVERW_YES = "1";

    // PARAMETRO CPYROOT

    public static final String CPY_MOV_PARAM_CPYROOT = "CPYROOT";

    public static final String CPY_MOV_PARAM_CPYROOT_YES = "1";

    // PARAMETRO DELDEST

    public static final String CPY_MOV_PARAM_DELDEST = "DELDEST";

    public static final String CPY_MOV_PARAM_DELDEST_YES = "1";

    /**
     * The accepted yes values of OVERW, DELDEST and CPYROOT. Element 0 is the value a
     * confirmation's Yes reruns with.
     */
    public static final String[] CPY_MOV_TYPE_PARAM_OVERW_YES = { CPY_MOV_PARAM_OVERW_YES };

    public static final String[] CPY_MOV_TYPE_PARAM_DELDEST_YES = { CPY_MOV_PARAM_DELDEST_YES };

    public static final String[] CPY_MOV_TYPE_PARAM_CPYROOT_YES = { CPY_MOV_PARAM_CPYROOT_YES };


    /*
     *
     *
     * METODO REN
     *
     *
     */

    public static final String REN_METHOD = "REN";

    // PARAMETRO OVERW

    public static final String REN_PARAM_OVERW = "OVERW";

    /**
     * REN's OVERW key has the same string as the OVERW keys of CPY/MOV, PUT.B64 and WRI.
     */
    public static final String REN_PARAM_OVERW_YES = "1";


    /*
     *
     *
     * METODO PRO
     *
     *
     */

    public static final String PRO_METHOD = "PRO";


    /*
     *
     *
     * METODO NEW.DIR
     *
     *
     */

    public static final String NEWDIR_METHOD = "NEW.DIR";


    /*
     *
     *
     * METODO REA.TXT
     *
     *
     */

    public static final String REATXT_METHOD = "REA.TXT";

    // PARAMETRO FOXML

    public static final String REATXT_PARAM_FOXML = "FOXML";

    // PARAMETRO ENCOD (REA e REA.TXT)

    public static final String REA_TYPE_PARAM_ENCOD = "Encod";


    /*
     *
     *
     * METODO PUT.B64
     *
     *
     */

    public static final String PUTB64_PARAM_FILEDES = "FILEDES";

    public static final String PUTB64_PARAM_FILECONTENT = "FILECONTENT";

    public static final String PUTB64_PARAM_MD5 = "MD5";

    /**
     * PUT.B64 reuses the OVERW key string; FILEDES, FILECONTENT and MD5 are its other three
     * parameters.
     */
    public static final String PUTB64_PARAM_OVERW = "OVERW";


    /*
     *
     *
     * METODO WRI
     *
     *
     */

    public static final String WRI_PARAM_TXT = "TXT";

    /**
     * WRI takes three parameters, TXT, ENC and OVERW, the same three its getter lists.
     */
    public static final String WRI_PARAM_ENC = "ENC";

    public static final String WRI_PARAM_OVERW = "OVERW";


    /*
     *
     *
     * METODO VAR.OAV
     *
     *
     */

    public static final String VAROAV_PARAM_NAM = "Nam";


    /*
     *
     *
     * METODO LST (remoto)
     *
     *
     */

    public static final String REMOTE_LST_PARAM_POPCRE = "POPCRE";

    /**
     * The remote LST parameters keep their yes values in arrays like POPCRE above, each holding
     * only "1".
     */
    public static final String[] REMOTE_LST_PARAM_POPCRE_YES = { "1" };

    public static final String REMOTE_LST_PARAM_ASKCRE = "ASKCRE";

    public static final String[] REMOTE_LST_PARAM_ASKCRE_YES = { "1" };


    /*
     *
     *
     * METODO FND
     *
     *
     */

    public static final String FND_METHOD = "FND";


    /*
     *
     *
     * FUN IMPLEMENTED PARAMS
     *
     *
     */

    public static final Map<String, List<String>> getLisAllImplementedParams() {
        // The map is an anonymous HashMap subclass filled by an instance initializer; because the
        // method is static, it holds no enclosing instance. Every key but Depth maps to null, and
        // HashMap.get returns null both for those keys and for unknown ones, so only containsKey
        // tells an accepted parameter from an unaccepted one.
        return new HashMap<String, List<String>>() {
            {
                put(LISTYPE_PARAM_DET, null);
                put(LISTYPE_PARAM_FILT, null);
                put(LISTYPE_PARAM_EXCL, null);
                put(LISTYPE_PARAM_SYS, null);
                put(LISTYPE_PARAM_RIS, null);
                put(LISTYPE_PARAM_NOROT, null);
                put(LISTYPE_PARAM_SHWDI, null);
                put(LISTYPE_PARAM_SHWAT, null);
                // Arrays.asList gives a fixed-size list: set works on it, but add and remove throw
                // UnsupportedOperationException.
                put(LISTYPE_PARAM_DEPTH, Arrays.asList("0"));
                put(LISTYPE_PARAM_POPCRE, null);
            }
        };
    }

    public static final Map<String, List<String>> getLisRicImplementedParams(){
        // Six keys: LIS.ALL's set without EXCL, NOROT, ShwDi, ShwAt and Depth, plus GetFi.
        return  new HashMap<String, List<String>>() {
            {
                put(LISRIC_PARAM_DET, null);
                put(LISRIC_PARAM_FILT, null);
                put(LISRIC_PARAM_SYS, null);
                put(LISRIC_PARAM_RIS, null);
                put(LISRIC_PARAM_GETFI, null);
                put(LISRIC_PARAM_POPCRE, null);
            }
        };
    }

    /**
     * Four keys, each mapped to null, so no LIS.TRE parameter carries a value list.
     */
    public static final Map<String, List<String>> getLisTreImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                put(LISTRE_PARAM_DET, null);
                put(LISTRE_PARAM_FILT, null);
                put(LISTRE_PARAM_SYS, null);
                put(LISTRE_PARAM_RIS, null);
            }
        };
    }

    public static final Map<String, List<String>> getLisTipImplementedParams() {
        // Returns null rather than an empty map, so calling containsKey on the result throws
        // NullPointerException; callers must test for null first.
        return null;
    }

    /**
     * A new map holding only CONFDEL; getRemoteDelImplementedParams returns the same content.
     */
    public static final Map<String, List<String>> getDelTypeImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                put(DEL_TYPE_PARAM_CONFDEL, null);
            }
        };
    }

    /**
     * Three keys, OVERW, CPYROOT and DELDEST, all mapped to null; getRemotePutImplementedParams
     * returns this map.
     */
    public static final Map<String, List<String>> getCpyMovImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                put(CPY_MOV_PARAM_OVERW, null);
                put(CPY_MOV_PARAM_CPYROOT, null);
                put(CPY_MOV_PARAM_DELDEST, null);
            }
        };
    }

    public static final Map<String, List<String>> getRenImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                put(REN_PARAM_OVERW, null);
            }
        };
    }

    public static final Map<String, List<String>> getProImplementedParams() {
        // Null like the LIS.TIP getter, so the same null check applies.
        return null;
    }

    public static final Map<String, List<String>> getNewDirImplementedParams() {
        // Null as well; test the result before calling any map method on it.
        return null;
    }

    /**
     * REA.TXT accepts FOXML plus Encod, and the Encod key is the same string that
     * getReaImplementedParams uses.
     */
    public static final Map<String, List<String>> getReaTxtImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                put(REATXT_PARAM_FOXML, null);
                put(REA_TYPE_PARAM_ENCOD, null);
            }
        };
    }

    public static final Map<String, List<String>> getFndImplementedParams() {
        // Null, as with LIS.TIP, PRO and NEW.DIR, making four getters in all that return no map.
        return null;
    }

    public static final Map<String, List<String>> getReaImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                // The only key is Encod, shared with REA.TXT.
                put(REA_TYPE_PARAM_ENCOD, null);
            }
        };
    }

    public static final Map<String, List<String>> getPutB64ImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                // Four keys, all mapped to null; MD5 and FILECONTENT are listed alongside FILEDES
                // and OVERW.
                put(PUTB64_PARAM_FILEDES, null);
                put(PUTB64_PARAM_FILECONTENT, null);
                put(PUTB64_PARAM_MD5, null);
                put(PUTB64_PARAM_OVERW, null);
            }
        };
    }

    public static final Map<String, List<String>> getWriImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                // Three keys matching the WRI_PARAM_ constants, each mapped to null.
                put(WRI_PARAM_TXT, null);
                put(WRI_PARAM_ENC, null);
                put(WRI_PARAM_OVERW, null);
            }
        };
    }

    public static final Map<String, List<String>> getVarOavImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                // A single key, "Nam", mapped to null.
                put(VAROAV_PARAM_NAM, null);
            }
        };
    }

    public static final Map<String, List<String>> getRemoteLstImplementedParams() {
        return new HashMap<String, List<String>>() {
            {
                // Both remote LST keys map to null, although their yes values are defined above as
                // arrays.
                put(REMOTE_LST_PARAM_POPCRE, null);
                put(REMOTE_LST_PARAM_ASKCRE, null);
            }
        };
    }

    /**
     * PUT copies as CPY does and takes its parameters.
     */
    public static final Map<String, List<String>> getRemotePutImplementedParams() {
        // Each call still yields its own map, since the delegate builds a new one.
        return getCpyMovImplementedParams();
    }

    public static final Map<String, List<String>> getRemoteDelImplementedParams() {
        // A fresh map equal to the DEL one, holding only CONFDEL.
        return getDelTypeImplementedParams();
    }

    public static final Map<String, List<String>> getRemoteRenImplementedParams() {
        // A fresh map equal to the REN one, holding only OVERW.
        return getRenImplementedParams();
    }

    
}
