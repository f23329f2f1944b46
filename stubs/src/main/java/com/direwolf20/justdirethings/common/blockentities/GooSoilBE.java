// Stand-in for Just Dire Things' GooSoilBE: the soil's block entity holding the bound inventory, saved and loaded.
package com.direwolf20.justdirethings.common.blockentities;

import com.direwolf20.justdirethings.setup.JDTRegistration;
import com.direwolf20.justdirethings.util.NBTHelpers.BoundInventory;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GooSoilBE extends BlockEntity {
    private BoundInventory boundInventory;

    public GooSoilBE(BlockPos pos, BlockState state) { super(JDTRegistration.GooSoilBE.get(), pos, state); }

    public void bindInventory(BoundInventory boundInventory) { this.boundInventory = boundInventory; }

    public Container getAttachedInventory(Level level) {
        if (boundInventory == null || !boundInventory.globalPos().dimension().equals(level.dimension())) return null;
        return level.getBlockEntity(boundInventory.globalPos().pos()) instanceof Container container ? container : null;
    }

    @Override protected void saveAdditional(CompoundTag tag, RegistryAccess registries) { if (boundInventory != null) tag.put("boundinventory", boundInventory.toNBT()); }

    @Override protected void loadAdditional(CompoundTag tag, RegistryAccess registries) { boundInventory = tag.getCompound("boundinventory").map(BoundInventory::fromNBT).orElse(null); }
}
