// Stand-in for Just Dire Things' PoweredTool: a toggleable tool that runs on FE.
package com.direwolf20.justdirethings.common.items.interfaces;

public interface PoweredTool extends PoweredItem, ToggleableTool {
}
