package net.pelsaza.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player's tech tree: nodes by blueprint id, and the nodes without parents.
 */
public class TechTree {
   private final Map<Integer, TechNode> nodes = new HashMap<>();
   private final List<TechNode> roots = new ArrayList<>();

   /** Adds node; a node without parents becomes a root. */
   public void addNode(TechNode node) {
      this.nodes.put(node.id, node);
      if (node.parents.isEmpty()) {
         this.roots.add(node);
      }
   }

   public TechNode getNode(int id) {
      return this.nodes.get(id);
   }

   public List<TechNode> getRoots() {
      return this.roots;
   }
}
