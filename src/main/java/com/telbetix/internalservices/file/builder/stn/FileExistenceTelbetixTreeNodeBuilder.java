/*
 * Answers whether a path exists, as a tree node whose variables hold schema expressions rather
 * than a browsable tree. Only the list-based build is overridden, so build(ProcessResult) and
 * build(Exception) from the base class route here or to the message-only node. When a path is
 * present, its node is attached without recursion and described by found flag, size and
 * last-modified date and time. Otherwise only a not-available description and a zero flag are set.
 */
package com.telbetix.internalservices.file.builder.stn;

import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;

public class FileExistenceTelbetixTreeNodeBuilder extends AbstractTelbetixTreeNodeBuilder {

    /**
     * These give eight-digit year-month-day and six-digit hour-minute-second text for the ESIDTM
     * and ESIORA expressions.
     */
    private static final DateTimeFormatter DAY_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter SECONDS_FORMATTER = DateTimeFormatter.ofPattern("HHmmss");

    @Inject private TelbetixObjectBuilder telbetixObjectBuilder;
    @Inject private TelbetixMessageBuilder telbetixMessageBuilder;

    /**
     * Unlike the base version, the uiPopup argument is ignored here and never set on the node.
     */
    @Override
    protected TelbetixTreeNode build(List<TelbetixObjectPath> telbetixObjectPaths, List<TelbeTixMessage> telbetixMessages, //
                                  UIPopup uiPopup) throws IOException {

        TelbetixTreeNode origin = new TelbetixTreeNode();
        TelbetixVariables variables = new TelbetixVariables();

        if (!CollectionUtils.isEmpty(telbetixObjectPaths)) {
            // Only the first path is examined, and any further ones are ignored. convertNode adds
            // that path without its children.
            TelbetixObjectPath telbetixObjectPath = telbetixObjectPaths.get(0);
            origin.add(convertNode(telbetixObjectPath));
            // The "OK" state is set only when a path was found. The not-found branch leaves the
            // state unset.
            origin.setStato("OK");

            // A directory gets an empty ESIDIM(), while a file gets its size inside the
            // parentheses.
            if (telbetixObjectPath.isDirectory()) {
                variables.getSchExpressions().add("ESID(Cartella  presente.)");
                variables.getSchExpressions().add("ESIV(1)");
                variables.getSchExpressions().add("ESIDIM()");
            } else {
                variables.getSchExpressions().add("ESID(File presente.)");
                variables.getSchExpressions().add("ESIV(1)");
                variables.getSchExpressions().add(String.format("ESIDIM(%s)", telbetixObjectPath.getSize()));
            }

            // A null last-modified value gives empty ESIDTM() and ESIORA() expressions instead of
            // failing.
            variables.getSchExpressions().add(String.format("ESIDTM(%s)", telbetixObjectPath.getLastModified() != null ? telbetixObjectPath.getLastModified().format(DAY_FORMATTER) : ""));
            variables.getSchExpressions().add(String.format("ESIORA(%s)", telbetixObjectPath.getLastModified() != null ? telbetixObjectPath.getLastModified().format(SECONDS_FORMATTER) : ""));
        } else {
            // When no path exists, only the description and ESIV(0) are added, with no size, date
            // or time expressions.
            variables.getSchExpressions().add("ESID(Path non disponibile)");
            variables.getSchExpressions().add("ESIV(0)");
        }

        origin.setVariables(variables);
        origin.setMessages(telbetixMessages);

        return origin;
    }

    @Override
    public TelbetixObjectBuilder getTelbetixObjectBuilder() {
        return telbetixObjectBuilder;
    }

    @Override
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }
}
