// Stand-in-only: a small working JEI runtime holding ingredient lists, recipe categories (recipes with their slots), hidden recipes and the overlays' hover.
package mezz.jei.library.runtime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.helpers.IPlatformFluidHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeCategoriesLookup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IJeiGrindstoneRecipe;
import mezz.jei.api.recipe.vanilla.IJeiIngredientInfoRecipe;
import mezz.jei.api.runtime.IBookmarkOverlay;
import mezz.jei.api.runtime.IIngredientListOverlay;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_7923;

/**
 * One object serves as runtime, ingredient manager, recipe manager, helpers, focus factory and
 * fluid helper, with each getter returning this, where JEI hands out separate objects; so state
 * set through one view, such as hidden recipes, shows in all the others.
 */
public class JeiRuntime implements IJeiRuntime, IIngredientManager, IRecipeManager, IJeiHelpers, IFocusFactory, IPlatformFluidHelper<JeiRuntime.FluidStack> {
    /** The fluid ingredient: a fluid and an amount. */
    public record FluidStack(class_3611 fluid, long amount) {
    }

    public static final IIngredientTypeWithSubtypes<class_3611, FluidStack> FLUID = new IIngredientTypeWithSubtypes<>() {
        @Override
        public Class<? extends FluidStack> getIngredientClass() {
            return FluidStack.class;
        }

        @Override
        public class_3611 getBase(FluidStack ingredient) {
            return ingredient.fluid();
        }
    };

    public record Typed<T>(IIngredientType<T> type, T value) implements ITypedIngredient<T> {
        @Override
        public IIngredientType<T> getType() {
            return type;
        }

        @Override
        public T getIngredient() {
            return value;
        }
    }

    public record Focus<T>(RecipeIngredientRole role, ITypedIngredient<T> value) implements IFocus<T> {
        @Override
        public ITypedIngredient<T> getTypedValue() {
            return value;
        }

        @Override
        public RecipeIngredientRole getRole() {
            return role;
        }
    }

    /** One recipe slot: its role and the alternatives it holds. */
    public record Slot(RecipeIngredientRole role, List<ITypedIngredient<?>> ingredients) implements IRecipeSlotView {
        @Override
        public RecipeIngredientRole getRole() {
            return role;
        }

        @Override
        public Stream<ITypedIngredient<?>> getAllIngredients() {
            return ingredients.stream();
        }
    }

    public record Category<T>(RecipeType<T> getRecipeType, class_2561 getTitle) implements IRecipeCategory<T> {
    }

    public record AnvilRecipe(List<class_1799> getLeftInputs, List<class_1799> getRightInputs, List<class_1799> getOutputs) implements IJeiAnvilRecipe {
    }

    public record GrindstoneRecipe(List<class_1799> getTopInputs, List<class_1799> getBottomInputs, List<class_1799> getOutputs) implements IJeiGrindstoneRecipe {
    }

    public record InfoRecipe(List<ITypedIngredient<?>> getIngredients, List<class_2561> getDescription) implements IJeiIngredientInfoRecipe {
    }

    private record Entry(Object recipe, List<Slot> slots) {
    }

    private final Map<IIngredientType<?>, List<Object>> ingredients = new HashMap<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Entry>> recipes = new HashMap<>();
    private final Map<RecipeType<?>, Set<Object>> hidden = new HashMap<>();
    /** The ingredient under the mouse in the ingredient list, and in the bookmarks (null: none). */
    public ITypedIngredient<?> hovered, bookmarkHovered;
    /** Whether the ingredient list's search field has the keyboard. */
    public boolean keyboardFocus;

    // Building (stand-in-only)

    public static <T> ITypedIngredient<T> typed(IIngredientType<T> type, T value) {
        return new Typed<>(type, value);
    }

    public static Slot slot(RecipeIngredientRole role, ITypedIngredient<?>... ingredients) {
        return new Slot(role, List.of(ingredients));
    }

    public static Slot itemSlot(RecipeIngredientRole role, List<class_1799> stacks) {
        return new Slot(role, stacks.stream().<ITypedIngredient<?>>map(s -> typed(VanillaTypes.ITEM_STACK, s)).toList());
    }

    public <T> void addCategory(IRecipeCategory<T> category) {
        categories.put(category.getRecipeType(), category);
    }

    /** Adds a recipe with its slots; a type without a category gets a plain one titled by its id. */
    public <T> T addRecipe(RecipeType<T> type, T recipe, List<Slot> slots) {
        if (!categories.containsKey(type)) addCategory(new Category<>(type, class_2561.method_43470(type.uid().toString())));
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).add(new Entry(recipe, List.copyOf(slots)));
        return recipe;
    }

    public IJeiAnvilRecipe addAnvilRecipe(List<class_1799> left, List<class_1799> right, List<class_1799> outputs) {
        return addRecipe(RecipeTypes.ANVIL, new AnvilRecipe(left, right, outputs), List.of(
            itemSlot(RecipeIngredientRole.INPUT, left), itemSlot(RecipeIngredientRole.INPUT, right), itemSlot(RecipeIngredientRole.OUTPUT, outputs)));
    }

    public IJeiGrindstoneRecipe addGrindstoneRecipe(List<class_1799> top, List<class_1799> bottom, List<class_1799> outputs) {
        return addRecipe(RecipeTypes.GRINDSTONE, new GrindstoneRecipe(top, bottom, outputs), List.of(
            itemSlot(RecipeIngredientRole.INPUT, top), itemSlot(RecipeIngredientRole.INPUT, bottom), itemSlot(RecipeIngredientRole.OUTPUT, outputs)));
    }

    /** An information page; its ingredients sit in one RENDER_ONLY slot (shown, neither consumed nor made). */
    public IJeiIngredientInfoRecipe addInfoRecipe(List<ITypedIngredient<?>> subjects, class_2561... description) {
        return addRecipe(RecipeTypes.INFORMATION, new InfoRecipe(List.copyOf(subjects), List.of(description)),
            List.of(new Slot(RecipeIngredientRole.RENDER_ONLY, List.copyOf(subjects))));
    }

    /** Fills the lists from the registries: a stack of every non-air item, a bucket (81000 droplets) of every fluid but the empty one. */
    public JeiRuntime addRegistryIngredients() {
        addIngredientsAtRuntime(VanillaTypes.ITEM_STACK, class_7923.field_41178.method_10220()
            .map(item -> new class_1799(item)).filter(stack -> !stack.method_7960()).toList());
        addIngredientsAtRuntime(FLUID, class_7923.field_41173.method_10220()
            .filter(fluid -> fluid != class_3612.field_15906).map(fluid -> new FluidStack(fluid, 81000)).toList());
        return this;
    }

    // Queries (stand-in-only)

    /** The recipes of a type that are not hidden, in the order added. */
    public <T> List<T> visibleRecipes(RecipeType<T> type) {
        return createRecipeLookup(type).get().toList();
    }

    public boolean isHidden(RecipeType<?> type, Object recipe) {
        return hidden.getOrDefault(type, Set.of()).contains(recipe);
    }

    // IJeiRuntime

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    @Override
    public IRecipeManager getRecipeManager() {
        return this;
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IIngredientListOverlay getIngredientListOverlay() {
        // Unlike JEI, which follows the real mouse and search field, this overlay only reports the
        // public hovered and keyboardFocus fields as they stand when each method is called.
        return new IIngredientListOverlay() {
            @Override
            public boolean hasKeyboardFocus() {
                return keyboardFocus;
            }

            @Override
            public Optional<ITypedIngredient<?>> getIngredientUnderMouse() {
                return Optional.ofNullable(hovered);
            }
        };
    }

    @Override
    public IBookmarkOverlay getBookmarkOverlay() {
        // Reports the public bookmarkHovered field at call time, not the real mouse position as
        // JEI does.
        return () -> Optional.ofNullable(bookmarkHovered);
    }

    // IIngredientManager

    @Override
    @SuppressWarnings("unchecked")
    public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
        return (List<V>) List.copyOf(ingredients.getOrDefault(type, List.of()));
    }

    @Override
    public <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> added) {
        List<Object> list = ingredients.computeIfAbsent(type, t -> new ArrayList<>());
        for (V v : added) if (!list.contains(v)) list.add(v);
    }

    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> removed) {
        ingredients.getOrDefault(type, new ArrayList<>()).removeAll(removed);
    }

    // IRecipeManager

    @Override
    public IRecipeCategoriesLookup createRecipeCategoryLookup() {
        return new CategoriesLookup(List.of());
    }

    @Override
    public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> type) {
        return new RecipeLookup<>(type, List.of());
    }

    @Override
    public <R> void hideRecipes(RecipeType<R> type, Collection<R> toHide) {
        hidden.computeIfAbsent(type, t -> new HashSet<>()).addAll(toHide);
    }

    @Override
    public <R> void unhideRecipes(RecipeType<R> type, Collection<R> toShow) {
        hidden.getOrDefault(type, new HashSet<>()).removeAll(toShow);
    }

    /** The recipe's slots; a slot holding a focused ingredient in the focus's role shows only the matching ones. */
    @Override
    public <R> Optional<IRecipeLayoutDrawable<R>> createRecipeLayoutDrawable(IRecipeCategory<R> category, R recipe, IFocusGroup focusGroup) {
        // Only a recipe added through addRecipe gets a layout, built from its stored slots, where
        // JEI has the category lay out any recipe it is given; a recipe never added gives an empty
        // Optional.
        Optional<Entry> entry = recipes.getOrDefault(category.getRecipeType(), List.of()).stream().filter(e -> e.recipe().equals(recipe)).findFirst();
        if (entry.isEmpty()) return Optional.empty();
        List<IRecipeSlotView> views = new ArrayList<>();
        for (Slot slot : entry.get().slots()) {
            List<ITypedIngredient<?>> focused = slot.ingredients().stream()
                .filter(i -> focusGroup.getAllFocuses().stream().anyMatch(f -> f.getRole() == slot.role() && same(i, f.getTypedValue()))).toList();
            views.add(focused.isEmpty() ? slot : new Slot(slot.role(), focused));
        }
        IRecipeSlotsView slotsView = () -> views;
        // The layout gives only its slots view; nothing here draws it as JEI's layout does.
        IRecipeLayoutDrawable<R> layout = () -> slotsView;
        return Optional.of(layout);
    }

    // IJeiHelpers, IFocusFactory, IPlatformFluidHelper

    @Override
    public IFocusFactory getFocusFactory() {
        return this;
    }

    @Override
    public IPlatformFluidHelper<FluidStack> getPlatformFluidHelper() {
        return this;
    }

    @Override
    public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> type, V ingredient) {
        return new Focus<>(role, typed(type, ingredient));
    }

    @Override
    public IFocusGroup getEmptyFocusGroup() {
        return List::of;
    }

    @Override
    public IIngredientTypeWithSubtypes<class_3611, FluidStack> getFluidIngredientType() {
        return FLUID;
    }

    // Lookups

    /** Same type and, for a type with subtypes, the same base (item or fluid); otherwise equal ingredients. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean same(ITypedIngredient<?> a, ITypedIngredient<?> b) {
        if (a.getType() != b.getType()) return false;
        if (a.getType() instanceof IIngredientTypeWithSubtypes type) return Objects.equals(type.getBase(a.getIngredient()), type.getBase(b.getIngredient()));
        return Objects.equals(a.getIngredient(), b.getIngredient());
    }

    /** A recipe matches a focus when a slot of the focus's role holds its ingredient; no focus matches all. */
    private static boolean matches(Entry entry, List<IFocus<?>> focuses) {
        return focuses.isEmpty() || focuses.stream().anyMatch(f -> entry.slots().stream()
            .anyMatch(s -> s.role() == f.getRole() && s.ingredients().stream().anyMatch(i -> same(i, f.getTypedValue()))));
    }

    private Stream<Object> visible(RecipeType<?> type, List<IFocus<?>> focuses) {
        return recipes.getOrDefault(type, List.of()).stream()
            .filter(e -> !isHidden(type, e.recipe()) && matches(e, focuses)).map(Entry::recipe);
    }

    private class CategoriesLookup implements IRecipeCategoriesLookup {
        private final List<IFocus<?>> focuses;

        CategoriesLookup(List<IFocus<?>> focuses) {
            this.focuses = focuses;
        }

        @Override
        public IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> limit) {
            return new CategoriesLookup(List.copyOf(limit));
        }

        /** Every category without a focus; with focuses, those holding a visible recipe that matches one. */
        @Override
        public Stream<IRecipeCategory<?>> get() {
            return List.copyOf(categories.values()).stream()
                .filter(c -> focuses.isEmpty() || visible(c.getRecipeType(), focuses).findAny().isPresent());
        }
    }

    private class RecipeLookup<R> implements IRecipeLookup<R> {
        private final RecipeType<R> type;
        private final List<IFocus<?>> focuses;

        RecipeLookup(RecipeType<R> type, List<IFocus<?>> focuses) {
            this.type = type;
            this.focuses = focuses;
        }

        @Override
        public IRecipeLookup<R> limitFocus(Collection<? extends IFocus<?>> limit) {
            return new RecipeLookup<>(type, List.copyOf(limit));
        }

        @Override
        @SuppressWarnings("unchecked")
        public Stream<R> get() {
            return (Stream<R>) visible(type, focuses).toList().stream();
        }
    }
}
