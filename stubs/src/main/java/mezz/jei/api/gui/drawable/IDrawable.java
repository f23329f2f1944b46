// Stand-in for JEI's IDrawable: something drawn at a size (nothing is rendered here).
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
