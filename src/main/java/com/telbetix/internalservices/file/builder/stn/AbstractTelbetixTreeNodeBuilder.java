/*
 * Converts file-service results or exceptions into TelbetixTreeNode trees for the client.
 * Subclasses supply the object and message builders that the shared methods call.
 * build(ProcessResult) passes the paths, messages and popup to the protected list build, which
 * hangs each path under an empty root node. Each path is expanded by convert, which calls
 * convertNode once per node and recurses to a fixed depth. An exception instead yields a node
 * carrying only one message. Subclasses can change a single node by overriding convertNode, or the
 * whole result by overriding the list build.
 */
package com.telbetix.internalservices.file.builder.stn;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;
import com.telbetix.internalservices.file.exception.FileServiceException;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public abstract class AbstractTelbetixTreeNodeBuilder {

    public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();

    public abstract TelbetixObjectBuilder getTelbetixObjectBuilder();

    /**
     * A FileServiceException already carries its own message, while any other exception is turned
     * into one by the message builder. Both paths end in build(TelbeTixMessage), so the result
     * never has children.
     */
    public TelbetixTreeNode build(Exception exc) {

        if (exc instanceof FileServiceException) {
            return build(((FileServiceException) exc).getTelbetixMessage());
        } else {
            return build(getTelbetixMessageBuilder().buildException(exc));
        }
    }

    public TelbetixTreeNode build(ProcessResult processResult) throws Exception {

        return build(processResult.getTelbetixObjectPaths(), processResult.getTelbetixMessages(), processResult.getUiPopup());
    }


    protected TelbetixTreeNode convertNode(TelbetixObjectPath telbetixObjectPath) throws IOException {

        TelbetixTreeNode telbetixTreeNode = new TelbetixTreeNode();
        // Concatenating with "" passes the builder the String form of the canonical path, or
        // "null" when it is null.
        TelbetixObject telbetixObject = getTelbetixObjectBuilder().build(//
                telbetixObjectPath.getSimplifiedTipo(), //
                telbetixObjectPath.getSimplifiedParametro(), //
                telbetixObjectPath.getOriginalCanonicalPath() + "");

        // The exec is empty, so nodes from this builder carry no action, unlike
        // WithExecTelbetixTreeNodeBuilder.
        telbetixObject.setExec("");
        telbetixObject.setTesto(telbetixObjectPath.getName());

        // Leaf status comes from the path's own children, not from the child nodes actually
        // attached. A node cut off by convert's depth limit is therefore still marked "No".
        if (telbetixObjectPath.getChildren().size() == 0) {
            telbetixTreeNode.setLeafNode(true);
            telbetixObject.setLeaf("Yes");
        } else {
            telbetixTreeNode.setLeafNode(false);
            telbetixObject.setLeaf("No");
        }

        telbetixTreeNode.setUserObject(telbetixObject);

        return telbetixTreeNode;
    }


    /**
     * The root has no user object and only holds the converted paths. Messages and popup are set
     * even when the path list is null or empty, so the root is then returned with no children.
     */
    protected TelbetixTreeNode build(List<TelbetixObjectPath> telbetixObjectPaths, List<TelbeTixMessage> telbetixMessages,
                                  UIPopup uiPopup) throws IOException {

        TelbetixTreeNode origin = new TelbetixTreeNode();

        if (!CollectionUtils.isEmpty(telbetixObjectPaths)) {
            for (TelbetixObjectPath telbetixObjectPath : telbetixObjectPaths) {
                // Depth 1 attaches each top path and its direct children only. For example, a top
                // folder A with a subfolder B that holds a file C gives A and B, with B marked
                // non-leaf but holding no child nodes.
                TelbetixTreeNode telbetixTreeNode = convert(telbetixObjectPath, 1);
                origin.add(telbetixTreeNode);
            }
        }

        origin.setMessages(telbetixMessages);
        origin.setUIPopup(uiPopup);

        return origin;
    }


    /**
     * Each level lowers depth by one. At depth 0 the node is built but its children are not
     * visited.
     */
    protected TelbetixTreeNode convert(TelbetixObjectPath telbetixObjectPath, int depth) throws IOException {

        TelbetixTreeNode root = convertNode(telbetixObjectPath);

        if (depth > 0) {
            for (TelbetixObjectPath telbetixObjectPathChild : telbetixObjectPath.getChildren()) {
                TelbetixTreeNode telbetixTreeNodeChild = convert(telbetixObjectPathChild, depth - 1);
                root.add(telbetixTreeNodeChild);
            }
        }

        return root;
    }


    /**
     * The node has no user object and no children, only a one-element message list.
     */
    protected TelbetixTreeNode build(TelbeTixMessage telbetixMessage) {

        TelbetixTreeNode telbetixTreeNode = new TelbetixTreeNode();
        List<TelbeTixMessage> telbetixMessages = new ArrayList<>();
        telbetixMessages.add(telbetixMessage);
        telbetixTreeNode.setMessages(telbetixMessages);

        return telbetixTreeNode;
    }
}
