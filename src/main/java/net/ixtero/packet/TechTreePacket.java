/*
 * Turns a TechTree into the flat node list of the class comment and back. read builds all nodes
 * first, setting their parent ids aside, then links parents and children and adds the nodes to a
 * new tree in stream order; write lists the nodes depth-first from the roots, each once, and
 * writes them in that order.
 */
package net.ixtero.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pelsaza.crafting.TechNode;
import net.pelsaza.crafting.TechTree;

/**
 * The player's whole tech tree, sent when a drawing table's dialog opens: the number of nodes,
 * then per node its blueprint id, its state (TechNode.readState) and the ids of its parents.
 */
public class TechTreePacket extends CustomPacket {

    public TechTree tree = new TechTree();

    public TechTreePacket() {
    }

    public TechTreePacket(TechTree tree) {
        this.tree = tree;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        // A zero or negative count reads no nodes and leaves an empty tree.
        int count = stream.readInt();
        List<TechNode> nodes = new ArrayList<TechNode>();
        Map<Integer, TechNode> byId = new HashMap<Integer, TechNode>();
        List<int[]> parentIds = new ArrayList<int[]>();
        for (int i = 0; i < count; ++i) {
            TechNode node = new TechNode();
            node.id = stream.readInt();
            // readState has to consume exactly what writeState wrote, or the parent count after it
            // is read from the wrong bytes.
            node.readState(stream);
            int parentCount = stream.readInt();
            if (parentCount < 0) {
                throw new IOException("Invalid parent count: " + parentCount);
            }
            // Grows from at most 64 by doubling, so a large parent count cannot allocate before
            // its ids are read.
            int[] parents = new int[Math.min(parentCount, 64)];
            for (int j = 0; j < parentCount; ++j) {
                if (j == parents.length) {
                    parents = Arrays.copyOf(parents, (int) Math.min(parentCount, parents.length * 2L));
                }
                parents[j] = stream.readInt();
            }
            nodes.add(node);
            // A repeated id replaces the earlier node here, so links by that id reach only the
            // last node read with it.
            byId.put(node.id, node);
            parentIds.add(parents);
        }
        // Links are made once every node is known, so a parent may come after its child.
        for (int i = 0; i < nodes.size(); ++i) {
            TechNode node = nodes.get(i);
            for (int parentId : parentIds.get(i)) {
                TechNode parent = byId.get(parentId);
                // An id with no node in this message is skipped.
                if (parent != null) {
                    node.parents.add(parent);
                    parent.children.add(node);
                }
            }
        }
        // The read replaces any tree set before rather than merging into it.
        this.tree = new TechTree();
        for (TechNode node : nodes) {
            this.tree.addNode(node);
        }
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        List<TechNode> nodes = new ArrayList<TechNode>();
        collect(this.tree.getRoots(), nodes);
        stream.writeInt(nodes.size());
        for (TechNode node : nodes) {
            stream.writeInt(node.id);
            node.writeState(stream);
            stream.writeInt(node.parents.size());
            for (TechNode parent : node.parents) {
                stream.writeInt(parent.id);
            }
        }
    }

    /** Every node reachable from list, each once. */
    private static void collect(List<TechNode> list, List<TechNode> into) {
        for (TechNode node : list) {
            // Stops a node reached through several parents from being listed and walked twice.
            if (!into.contains(node)) {
                into.add(node);
                collect(node.children, into);
            }
        }
    }
}
