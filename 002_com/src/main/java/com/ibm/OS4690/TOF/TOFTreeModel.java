/*
 * Builds a fixed Swing tree model and converts between its nodes and the numbers 1 to 7. The
 * constructor links the nodes once: a root with four top-level nodes, and three nodes under the
 * dependency node. nodeIndex turns a node into its number, and indexToTreePath turns a number back
 * into the path from the root. Together they let a caller store a selection as an int and restore
 * it later. Unknown input falls back to 1 in nodeIndex and to the resource node's path in
 * indexToTreePath.
 */
package com.ibm.OS4690.TOF;

import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class TOFTreeModel extends DefaultTreeModel implements TOFConfigConst
{
    protected DefaultMutableTreeNode theRootNode;
    protected DefaultMutableTreeNode theExecutionNode = new DefaultMutableTreeNode(TOF_EXECUTIONNODE, false);
    protected DefaultMutableTreeNode theResourceNode  = new DefaultMutableTreeNode(TOF_RESOURCENODE,  false);
    /**
     * Only this node and the root are created with allowsChildren true, so only they can take
     * children.
     */
    protected DefaultMutableTreeNode theDependencyNode= new DefaultMutableTreeNode(TOF_DEPENDENCYNODE, true);
    protected DefaultMutableTreeNode theIncludeFileNode = new DefaultMutableTreeNode(TOF_INCLUDENODE, false);
    protected DefaultMutableTreeNode theExcludeFileNode = new DefaultMutableTreeNode(TOF_EXCLUDENODE, false);
    protected DefaultMutableTreeNode theJarListNode   = new DefaultMutableTreeNode(TOF_JARNODE,     false);
    protected DefaultMutableTreeNode theApplicationNode = new DefaultMutableTreeNode(TOF_APPLNODE, false);

    public TOFTreeModel()
    {
        // Passing true makes isLeaf depend on allowsChildren, so the nodes built with false always
        // show as leaves. Adding a child to one of them throws IllegalStateException.
        super(new DefaultMutableTreeNode(), true);
        theRootNode = (DefaultMutableTreeNode)getRoot();
        // The order of these adds sets the display order of children: include, exclude, then the
        // jar list.
        theDependencyNode.add(theIncludeFileNode);
        theDependencyNode.add(theExcludeFileNode);
        theDependencyNode.add(theJarListNode);
        theRootNode.add(theExecutionNode);
        theRootNode.add(theResourceNode);
        theRootNode.add(theDependencyNode);
        theRootNode.add(theApplicationNode);
        // Tells any listeners that the whole structure under the root has changed.
        reload(theRootNode);
    }
    /**
     * Compares by identity, not equals, so only these exact node instances are matched. Any other
     * node, including the root, yields 1.
     */
    public int nodeIndex(DefaultMutableTreeNode aNode)
    {
              if   ( aNode == theExecutionNode   )  return 1;
         else if   ( aNode == theResourceNode    )  return 2;
         else if   ( aNode == theDependencyNode  )  return 3; 
         else if   ( aNode == theIncludeFileNode )  return 4;
         else if   ( aNode == theExcludeFileNode )  return 5;
         else if   ( aNode == theJarListNode     )  return 6;
         else if   ( aNode == theApplicationNode )  return 7;
         else                                       return 1;
    }
    
    /**
     * Inverse of nodeIndex. For example, 5 gives the path root, dependency, exclude node.
     */
    public TreePath indexToTreePath (int anIndex)
    {
        DefaultMutableTreeNode[] path = null;
        switch (anIndex)
        {
            case 1:  path = new DefaultMutableTreeNode[]{theRootNode, theExecutionNode} ;    break;
            case 2:  path = new DefaultMutableTreeNode[]{theRootNode, theResourceNode} ;     break;
            case 3:  path = new DefaultMutableTreeNode[]{theRootNode, theDependencyNode} ;   break;
            case 4:  path = new DefaultMutableTreeNode[]{theRootNode, theDependencyNode,theIncludeFileNode} ; break;
            case 5:  path = new DefaultMutableTreeNode[]{theRootNode, theDependencyNode,theExcludeFileNode} ; break;
            case 6:  path = new DefaultMutableTreeNode[]{theRootNode, theDependencyNode,theJarListNode} ; break;
            case 7:  path = new DefaultMutableTreeNode[]{theRootNode, theApplicationNode } ; break;
            default: path = new DefaultMutableTreeNode[]{theRootNode, theResourceNode} ;     break;
        }
        return new TreePath(path);
    }
    /**
     * Loaded once when the class is initialized.
     */
    static ResourceBundle tOFTreeModelBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFTreeModelBundle");

}
