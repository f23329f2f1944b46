// Stand-in for JEI's IFocusGroup: the looked-up ingredients; JeiRuntime lays out with no focus.
package mezz.jei.api.recipe;

public interface IFocusGroup {}
