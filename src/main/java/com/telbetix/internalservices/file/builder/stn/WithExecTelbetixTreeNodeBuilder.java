/*
 * Builds tree nodes like the base class but gives each node an exec string that opens the object
 * again with its type, parameter and canonical path. Only convertNode is overridden, so
 * build(ProcessResult), the depth-1 expansion and the exception handling all come from the base
 * class. Leaf marking follows the path's own children, as in the base. The injected builders are
 * returned through the getters that the base methods use.
 */
package com.telbetix.internalservices.file.builder.stn;

import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.IOException;

import javax.inject.Inject;

public class WithExecTelbetixTreeNodeBuilder extends AbstractTelbetixTreeNodeBuilder {

    @Inject private TelbetixObjectBuilder telbetixObjectBuilder;
    @Inject private TelbetixMessageBuilder telbetixMessageBuilder;

    @Override
    protected TelbetixTreeNode convertNode(TelbetixObjectPath telbetixObjectPath) throws IOException {
        TelbetixTreeNode telbetixTreeNode = new TelbetixTreeNode();
        // The field is used directly here. It is the same instance that getTelbetixObjectBuilder
        // returns to the base methods.
        TelbetixObject telbetixObject = telbetixObjectBuilder.build( //
                telbetixObjectPath.getSimplifiedTipo(), //
                telbetixObjectPath.getSimplifiedParametro(), telbetixObjectPath.getOriginalCanonicalPath() + "");
        telbetixObject.setTesto(telbetixObjectPath.getName());

        StringBuffer exec = new StringBuffer();
        // For type T, parameter P and path /x/y the exec is "F(EXD;*SCO;) 1(T;P;/x/y)". Any of the
        // three values that is null is appended as "null".
        exec.append("F(EXD;*SCO;) 1(").//
                append(telbetixObjectPath.getSimplifiedTipo()).append(";").//
                append(telbetixObjectPath.getSimplifiedParametro()).append(";").//
                append(telbetixObjectPath.getOriginalCanonicalPath()).append(")");
        telbetixObject.setExec(exec.toString());

        // Leaf status comes from the path's children, so nodes that depth-1 expansion cut off are
        // still marked "No".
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


    @Override
    public TelbetixObjectBuilder getTelbetixObjectBuilder() {
        return telbetixObjectBuilder;
    }

    @Override
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

}
