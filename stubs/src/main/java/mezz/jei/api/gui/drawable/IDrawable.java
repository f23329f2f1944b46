// Stand-in for JEI's IDrawable: something drawn (nothing is rendered here).
package mezz.jei.api.gui.drawable;

public interface IDrawable {}
