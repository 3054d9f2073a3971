/*
 * Validates and reads the parameters of a FUN request for the file service. checkImplementedParams
 * rejects any parameter or value the method type does not list, and checkNotEmptyArguments rejects
 * missing or blank objects with FileServiceException messages. The remaining methods each read one
 * named parameter and normalise it into a default string, an upper-cased value or a yes/no flag.
 * The two extract methods pull bulky content out of the input and rewrite that input with "...",
 * so they change the FUN they are given.
 */
package com.telbetix.internalservices.file.checker;

import com.telbetix.internalservices.file.FileServiceConstants;
import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.exception.FileServiceException;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.interpreter.assignments.AssigmentExecutor;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FunChecker {

    protected static final Logger LOGGER = LoggerFactory.getLogger(FunChecker.class);

    @Inject TelbetixMessageBuilder telbetixMessageBuilder;
    @Inject PathChecker pathChecker;
    @Inject VariableManager variableManager;

    /**
     * Parameters from both the parameter string and the input are merged, and on a duplicate key
     * the input value wins because it is added second. With no parameters at all, the check
     * passes.
     */
    public void checkImplementedParams(FUN f, FileServiceMethodType methodType) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        // recupero i parametri
        if (!StringUtils.isEmpty(f.getParametro()))
            parameters.putAll(AssigmentExecutor.compileAsNameValueMap(f.getParametro()));
        if (!StringUtils.isEmpty(f.getInput()))
            parameters.putAll(AssigmentExecutor.compileAsNameValueMap(f.getInput()));

        // A key passes when the method type maps it to null (any value) or to a non-empty list
        // that contains the value. A key mapped to an empty list, or any key when the map is null,
        // fails. Because HashMap order is unspecified, which of several bad parameters is reported
        // first is not fixed.
        parameters.forEach((key, value) -> {
            Map<String, List<String>> implementedParams = methodType.getImplementedParams();
            // il parametro e' implementato se e' presente nella mappa con lista nulla (qualsiasi valore)
            // oppure con una lista non vuota di valori ammessi
            if (implementedParams != null //
                    && implementedParams.containsKey(key) //
                    && (implementedParams.get(key) == null || !implementedParams.get(key).isEmpty())) {
                // controllo il valore
                if (implementedParams.get(key) != null && !implementedParams.get(key).contains(value))
                    throw new RuntimeException("Param " + key + " with value " + value + " not implemented for method "
                            + methodType.getLabel() + " of service " + methodType.getFileServiceType().getLabel());
            } else
                throw new RuntimeException("Param " + key + " not implemented for method " + methodType.getLabel()
                        + " of service " + methodType.getFileServiceType().getLabel());
        });
    }

    /**
     * This counts the non-empty objects anywhere in the array. For example, with expectedSize 2,
     * one non-empty object gives the obj1-not-defined message and none gives the incorrect-param
     * message.
     */
    public void checkNotEmptyArguments(FUN f, int expectedSize) {
        int size = 0;
        if (f.getTelbetixObjs() != null)
            for (TelbetixObject telbetixObject : f.getTelbetixObjs())
                if (!telbetixObject.isEmpty())
                    size++;

        if (size == 1 && size != expectedSize)
            throw new FileServiceException(telbetixMessageBuilder.buildObj1NotDefined());
        if (size < expectedSize)
            throw new FileServiceException(telbetixMessageBuilder.buildIncorrectParam());
        // Reaching this loop means size is at least expectedSize, and since size counts array
        // elements, indexes 0 to expectedSize-1 exist. The first expectedSize positions must each
        // have a non-empty codice.
        for (int i = 0; i < expectedSize; i++)
            if (StringUtils.isEmpty(f.getTelbetixObjs()[i].getCodice()))
                throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(f.getTelbetixObjs()[i]));
    }

    /**
     * Only the input is read, not the parameter string. A null or empty input returns null without
     * parsing.
     */
    public static String getInputParamValue(FUN f, String paramName) {
        if (f.getInput() == null || f.getInput().isEmpty())
            return null;
        return AssigmentExecutor.compileAsNameValueMap(f.getInput()).get(paramName);
    }

    //
    // LIS
    //

    public String getLisTypeFilt(FUN f) {
        String filt = AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_FILT);
        // A null or empty value falls back to the filter default.
        if (StringUtils.isEmpty(filt))
            filt = FileServiceConstants.LISTYPE_PARAM_FILT_ALL;
        return filt;
    }

    public String getLisTypeExcl(FUN f) {
        String excl = AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_EXCL);
        if (StringUtils.isEmpty(excl))
            excl = FileServiceConstants.LISTYPE_PARAM_EXCL_NONE;
        return excl;
    }

    /**
     * The value is upper-cased before the equality test, and a missing parameter gives null and so
     * false. The yes/no flags below follow the same pattern.
     */
    public boolean isLisTypeDet(FUN f) {
        return FileServiceConstants.LISTYPE_PARAM_DET_YES.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_DET)));
    }

    /**
     * This flag is negated, so it is true unless the value equals the no constant. A missing
     * parameter therefore means true.
     */
    public boolean isLisTypeSys(FUN f) {
        return !FileServiceConstants.LISTYPE_PARAM_SYS_NO.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_SYS)));
    }

    public boolean isLisTypeRis(FUN f) {
        return FileServiceConstants.LISTYPE_PARAM_RIS_YES.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_RIS)));
    }

    public boolean isLisTypeNoRot(FUN f) {
        return FileServiceConstants.LISTYPE_PARAM_NOROT_YES.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_NOROT)));
    }

    public boolean isLisTypeShwDi(FUN f) {
        return FileServiceConstants.LISTYPE_PARAM_SHWDI_YES.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_SHWDI)));
    }
    
    public boolean isLisTypeShwAt(FUN f) {
        return FileServiceConstants.LISTYPE_PARAM_SHWAT_YES.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_SHWAT)));
    }    

    /**
     * Both the accepted values and the parameter are upper-cased, so the match ignores case. A
     * missing parameter gives false.
     */
    public boolean isLisTypePopCre(FUN f) {
        return Arrays.stream(FileServiceConstants.LISTYPE_PARAM_POPCRE_YES).map(String::toUpperCase)
                .collect(Collectors.toList())
                .contains(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_POPCRE)));
    }    

    //
    // LISIMG
    //
    public String getLisImgFilt(FUN f) {
        // This reads the same filter parameter as the list type but falls back to common image
        // extensions.
        String filt = AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTYPE_PARAM_FILT);
        if (StringUtils.isEmpty(filt))
            filt = "*.PNG;*.GIF;*.JPG;*.JPEG";
        return filt;
    }

    //
    // LISRIC
    //
    public String getLisRicFilt(FUN f) {
        String filt = AssigmentExecutor.getParamValue(f, FileServiceConstants.LISRIC_PARAM_FILT);
        if (StringUtils.isEmpty(filt))
            filt = FileServiceConstants.LISRIC_PARAM_FILT_ALL;
        return filt;
    }

    /**
     * As with the list type, system entries are included unless the no value is given.
     */
    public boolean isLisRicSys(FUN f) {
        return !FileServiceConstants.LISRIC_PARAM_SYS_NO.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISRIC_PARAM_SYS)));
    }

    public boolean isLisRicGetFi(FUN f) {
        return FileServiceConstants.LISRIC_PARAM_GETFI_YES.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISRIC_PARAM_GETFI)));
    }

    public boolean isLisRicPopCre(FUN f) {
        return Arrays.stream(FileServiceConstants.LISRIC_PARAM_POPCRE_YES).map(String::toUpperCase).collect(Collectors.toList())
                .contains(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISRIC_PARAM_POPCRE)));
    }
 

    //
    // LISTRE
    //

    public String getLisTreFilt(FUN f) {
        String filt = AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTRE_PARAM_FILT);
        if (StringUtils.isEmpty(filt))
            filt = FileServiceConstants.LISTRE_PARAM_FILT_ALL;
        return filt;
    }

    public boolean isLisTreSys(FUN f) {
        return !FileServiceConstants.LISTRE_PARAM_SYS_NO.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.LISTRE_PARAM_SYS)));
    }

    //
    // RM
    //
    public boolean isDelTypeConfDelErrorMsg(FUN f) {
        return FileServiceConstants.DEL_TYPE_PARAM_CONFDEL_YES.equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.DEL_TYPE_PARAM_CONFDEL)));
    }

    //
    // RMDIR
    //
    public boolean isDelTypeConfDelInfoMsg(FUN f) {
        // Unlike the RM check above, which compares with a constant, this one tests the literal
        // "0" on the same parameter.
        return "0".equals(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.DEL_TYPE_PARAM_CONFDEL)));
    }

    /**
     * Overwrite, delete-destination and copy-root all use the case-insensitive membership test
     * against their accepted values.
     */
    public boolean isCpyOrMovOverw(FUN f) {
        return Arrays.stream(FileServiceConstants.CPY_MOV_TYPE_PARAM_OVERW_YES).map(String::toUpperCase)
                .collect(Collectors.toList())
                .contains(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.CPY_MOV_PARAM_OVERW)));
    }

    public boolean isCpyOrMovDelDest(FUN f) {
        return Arrays.stream(FileServiceConstants.CPY_MOV_TYPE_PARAM_DELDEST_YES).map(String::toUpperCase)
                .collect(Collectors.toList())
                .contains(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.CPY_MOV_PARAM_DELDEST)));
    }

    public boolean isCpyOrMovCpyRoot(FUN f) {
        return Arrays.stream(FileServiceConstants.CPY_MOV_TYPE_PARAM_CPYROOT_YES).map(String::toUpperCase)
                .collect(Collectors.toList())
                .contains(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.CPY_MOV_PARAM_CPYROOT)));
    }

    //
    // PUT B64
    //
    public String extractBase64ContentAndMaskFun(FUN f) {

        // funzionale con input = FILECONTENT(base64Content)
        String base64Content = null;

        // estraggo il contenuto dall'input del funzionale
        // e lo sostituisco con "..." (in posizione variabile)
        int fileContentStartIndex = f.getInput().indexOf("FILECONTENT(");
        // The content ends at the first ")" after FILECONTENT(. Input "FILECONTENT(xyz) OVERW(1)"
        // returns "xyz" and leaves "FILECONTENT(...) OVERW(1)".
        if (fileContentStartIndex >= 0) {
            int fileContentEndIndex = f.getInput().indexOf(")", fileContentStartIndex);
            base64Content = f.getInput().substring(fileContentStartIndex + "FILECONTENT(".length(), fileContentEndIndex);
            // maschero il contenuto nel funzionale
            String newInput = new StringBuilder().//
                    append(f.getInput().substring(0, fileContentStartIndex)).//
                    append("FILECONTENT(").//
                    append("...").append(f.getInput().substring(fileContentEndIndex)).//
                    toString();
            // The input is replaced, so a second call finds "..." as the content. Later reads of
            // this parameter only see the mask.
            f.setInput(newInput);
        }

        // This returns null when the input has no FILECONTENT( marker, and the input is then left
        // unchanged.
        return base64Content;
    }

    /**
     * getInputParamValue reads only the input string, so call it after masking only for parameters
     * other than FILECONTENT.
     */
    public String getPutB64FileDes(FUN f) {
        return getInputParamValue(f, FileServiceConstants.PUTB64_PARAM_FILEDES);
    }

    public String getPutB64MD5(FUN f) {
        return getInputParamValue(f, FileServiceConstants.PUTB64_PARAM_MD5);
    }

    /**
     * The value is upper-cased, and null is kept for a missing parameter.
     */
    public String getPutB64Overw(FUN f) {
        String overW = AssigmentExecutor.getParamValue(f, FileServiceConstants.PUTB64_PARAM_OVERW);
        return overW == null ? null : overW.toUpperCase();
    }

    //
    // WRI
    //
    public String extractTxtAndMaskFun(FUN f) {

        // conterrà il contenuto del txt
        String txt = null;

        // funzionale con input = TXT(txt)
        // estraggo il contenuto dall'input del funzionale
        // e lo sostituisco con "..." (in posizione variabile)
        int txtStartIndex = f.getInput().indexOf("TXT(");
        if (txtStartIndex >= 0) {
            // Unlike the base64 case, the end is the last ")" in the whole input, so the text may
            // contain parentheses. Input "TXT(a(b)c)" gives "a(b)c", and any parameters after TXT
            // up to that final ")" are captured too.
            int txtEndIndex = f.getInput().lastIndexOf(")");
            txt = f.getInput().substring(txtStartIndex + "TXT(".length(), txtEndIndex);
            // maschero il contenuto nel funzionale
            String newInput = new StringBuilder().//
                    append(f.getInput().substring(0, txtStartIndex)).//
                    append("TXT(").//
                    append("...").append(f.getInput().substring(txtEndIndex)).//
                    toString();
            // The input is replaced with "TXT(...)" plus the rest, so the original text is gone
            // from the FUN after this call.
            f.setInput(newInput);
        }

        return txt;
    }

    public String getWriEnc(FUN f) {
        // The encoding is returned unchanged, without upper-casing.
        return AssigmentExecutor.getParamValue(f, FileServiceConstants.WRI_PARAM_ENC);
    }

    public String getWriOverw(FUN f) {
        String overW = AssigmentExecutor.getParamValue(f, FileServiceConstants.WRI_PARAM_OVERW);
        return overW == null ? null : overW.toUpperCase();
    }

    //
    // REMOTELST
    //
    public boolean isRemoteLstPopCre(FUN f) {
        // Both remote-list flags use the case-insensitive membership test, and a missing parameter
        // gives false.
        return Arrays.stream(FileServiceConstants.REMOTE_LST_PARAM_POPCRE_YES).map(String::toUpperCase)
                .collect(Collectors.toList())
                .contains(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.REMOTE_LST_PARAM_POPCRE)));
    }

    public boolean isRemoteLstAskCre(FUN f) {
        return Arrays.stream(FileServiceConstants.REMOTE_LST_PARAM_ASKCRE_YES).map(String::toUpperCase)
                .collect(Collectors.toList())
                .contains(StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.REMOTE_LST_PARAM_ASKCRE)));
    }

    //
    // REA & REATXT
    //
    public String getReaEncod(FUN f) {
        return AssigmentExecutor.getParamValue(f, FileServiceConstants.REA_TYPE_PARAM_ENCOD);
    }

    /**
     * This reads the same encoding parameter as getReaEncod and returns the same value.
     */
    public String getReaTxtEncod(FUN f) {
        return AssigmentExecutor.getParamValue(f, FileServiceConstants.REA_TYPE_PARAM_ENCOD);
    }

    //
    // VAR OAV NAM
    //
    public String getVarOavNam(FUN f) {
        // The variable name is upper-cased, and null stays null.
        return StringUtils.upperCase(AssigmentExecutor.getParamValue(f, FileServiceConstants.VAROAV_PARAM_NAM));
    }
}
