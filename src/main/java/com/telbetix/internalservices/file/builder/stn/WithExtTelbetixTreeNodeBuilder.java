/*
 * Turns one TelbetixObjectPath into a TelbetixTreeNode whose user object is a TelbetixObject built
 * from the path's simplified type, parameter and path text. The object is labelled with the path's
 * name. It gets an exec command that repeats those same three values. It is flagged as a leaf or
 * not from the number of children the path holds. Both collaborators are injected, with accessors
 * to read or replace them.
 */
package com.telbetix.internalservices.file.builder.stn;

import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.IOException;

import javax.inject.Inject;

public class WithExtTelbetixTreeNodeBuilder extends AbstractTelbetixTreeNodeBuilder {

	@Inject
	private TelbetixObjectBuilder telbetixObjectBuilder;
	@Inject
	private	TelbetixMessageBuilder telbetixMessageBuilder;

	@Override
	protected TelbetixTreeNode convertNode(TelbetixObjectPath telbetixObjectPath) throws IOException {
		TelbetixTreeNode telbetixTreeNode = new TelbetixTreeNode();
		TelbetixObject telbetixObject = telbetixObjectBuilder.build(telbetixObjectPath.getSimplifiedTipo(), telbetixObjectPath.getSimplifiedParametro(), "" + telbetixObjectPath.getCanonicalPath());
		telbetixObject.setTesto(telbetixObjectPath.getName());
		StringBuffer exec = new StringBuffer();
		// With type J1, parameter PATHDIR and path /data, the command reads F(EXD;*SCO;)
		// 1(J1;PATHDIR;/data).
		exec.append("F(EXD;*SCO;) 1(").append(telbetixObjectPath.getSimplifiedTipo()).append(";").append(telbetixObjectPath.getSimplifiedParametro()).append(";").append(telbetixObjectPath.getCanonicalPath()).append(")");
		telbetixObject.setExec(exec.toString());
		// Leaf status depends only on children already attached to the path object, so a directory
		// whose children were not loaded is marked Yes.
		if(telbetixObjectPath.getChildren().size()==0) {
			telbetixObject.setLeaf("Yes");
		}else {
			telbetixObject.setLeaf("No");
		}
		telbetixTreeNode.setUserObject(telbetixObject);
		return telbetixTreeNode;
	}

	public TelbetixObjectBuilder getTelbetixObjectBuilder() {
		return telbetixObjectBuilder;
	}

	public void setTelbetixObjectBuilder(TelbetixObjectBuilder telbetixObjectBuilder) {
		this.telbetixObjectBuilder = telbetixObjectBuilder;
	}

	@Override
	public TelbetixMessageBuilder getTelbetixMessageBuilder() {
		return telbetixMessageBuilder;
	}

	public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
		this.telbetixMessageBuilder = telbetixMessageBuilder;
	}
}
