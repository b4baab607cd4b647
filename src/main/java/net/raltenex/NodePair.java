/*
 * A damage source carrying two entities: getSourceOfDamage returns the inherited
 * damageSourceEntity field, while getEntity returns the second entity instead.
 */
package net.raltenex;

import net.brironor.mob.Entity;

public class NodePair extends EntityDamageSource {
    private Entity second;

    public NodePair(String enumString, Entity nodeType, Entity secondNodeType) {
        super(enumString, nodeType);
        this.second = secondNodeType;
    }

    @Override
    public Entity getSourceOfDamage() {
        return this.damageSourceEntity;
    }

    @Override
    public Entity getEntity() {
        return this.second;
    }
}
