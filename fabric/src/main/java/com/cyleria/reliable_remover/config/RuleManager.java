/*
 * Holds the removal rules in force as immutable snapshots and answers every item, block,
 * enchantment, effect, fluid and painting check against them. Rules arrive from the config file
 * through load(), from the server through applySynced(), or from blacklist edits through
 * changeBlacklist(). Each path sets fileRules and blacklist and then calls rebuild(), which merges
 * them with tag members resolved against the registries given to expandTagRules() and publishes a
 * new list and RuleIndex. Readers use the volatile snapshots without locking, while writers are
 * synchronized. Each real change bumps a generation counter, marks the creative tabs dirty and, on
 * a physical client, runs the registered listeners.
 */
package com.cyleria.reliable_remover.config;

import com.cyleria.reliable_remover.Constants;
import com.cyleria.reliable_remover.data.Action;
import com.cyleria.reliable_remover.data.RemovalRule;
import com.cyleria.reliable_remover.platform.Services;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1535;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

/**
 * The rules in force and every check the mod asks of them. The rules come from reliable_remover_rules.json in the
 * loader's config folder: a "blacklist" of ids (each counts as a REMOVE rule) and a list of "rules".
 */
public class RuleManager {
    private static final String FILE_NAME = "reliable_remover_rules.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The rules as parsed, with empty tagMembers; toSyncJson sends these, so each side resolves
     * tags with its own registries.
     */
    private static List<RemovalRule> fileRules = List.of();
    /**
     * Keeps file order; it is replaced whole on change and never changed in place, so
     * getBlacklistedItems can hand it out directly.
     */
    private static Set<String> blacklist = Set.of();
    /**
     * Maps a tag (without '#') to its member ids. resolveTag replaces the whole map and
     * expandTagRules resets it.
     */
    private static Map<String, Set<String>> resolvedTags = Map.of();
    /**
     * The merged list the current index was built from; rebuild compares against it to skip
     * changes that alter nothing.
     */
    private static volatile List<RemovalRule> inForce = List.of();
    /**
     * Read without a lock by find(); the initial empty index matches nothing before the first
     * load.
     */
    private static volatile RuleIndex index = new RuleIndex(List.of());
    /**
     * Non-null only between expandTagRules and releaseRegistries; while it is null, unresolved
     * tags contribute no members.
     */
    private static volatile class_5455 registries;

    /**
     * Callers can compare this with a value they remembered to tell whether the rules changed in
     * between.
     */
    private static final AtomicInteger GENERATION = new AtomicInteger();
    private static final AtomicBoolean CREATIVE_TABS_DIRTY = new AtomicBoolean();
    private static final List<Runnable> SYNCED_LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * Per thread, so a chest fill on one thread does not switch the loot action for checks on
     * another.
     */
    private static final ThreadLocal<Boolean> IN_CHEST_FILL = ThreadLocal.withInitial(() -> false);

    // ---- Loading and state ----

    static Path rulesFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * Reads the rules file. A missing file is written empty; a file that can't be read leaves the rules in force
     * as they were; a malformed entry is skipped. Each problem is one line in the log.
     */
    public static void load() {
        Path file = rulesFile();
        String json;
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                // The default has both keys present and empty, so the first run loads no rules and
                // the file already shows the expected shape.
                Files.writeString(file, "{\n  \"blacklist\": [],\n  \"rules\": []\n}\n");
            }
            json = Files.readString(file);
        } catch (Exception e) {
            Constants.LOG.error("Could not read the rules file {}, keeping the rules in force: {}", file, e.toString());
            // Returning before apply leaves fileRules, blacklist and the published snapshots
            // untouched.
            return;
        }
        apply(json, "the rules file " + file);
    }

    /** Parses rules in the rules file's form and puts them in force; what can't be read leaves the rules as they were. */
    private static void apply(String json, String source) {
        List<RemovalRule> rules = new ArrayList<>();
        Set<String> black = new LinkedHashSet<>();
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // The LinkedHashSet drops a repeated id and keeps its first position. Each invalid id
            // is logged and skipped on its own, while an entry that is not a string throws and
            // rejects the whole document.
            for (String id : strings(root, "blacklist")) {
                if (validId(id)) black.add(id);
            }
            if (root.has("rules")) {
                for (JsonElement element : root.getAsJsonArray("rules")) {
                    RemovalRule rule = parseRule(element);
                    if (rule != null) rules.add(rule);
                }
            }
        } catch (RuntimeException e) {
            // Only a failure of the document as a whole gets here (not an object, "rules" not an
            // array), since parseRule catches its own errors; nothing changes then.
            Constants.LOG.error("Could not read {}, keeping the rules in force: {}", source, e.toString());
            return;
        }
        setRules(rules, black);
    }

    /** The rules in force as the server sends them to its clients (the rules file's form). */
    public static synchronized String toSyncJson() {
        // Synchronized so that the blacklist and fileRules come from the same setRules call.
        JsonObject root = new JsonObject();
        JsonArray black = new JsonArray();
        blacklist.forEach(black::add);
        root.add("blacklist", black);
        // Gson leaves out null fields by default, so a condition set that applies everywhere stays
        // absent and parseRule reads it back as null. Actions are written by enum name and parsed
        // back case-insensitively.
        root.add("rules", GSON.toJsonTree(fileRules));
        return GSON.toJson(root);
    }

    /** Puts the rules received from the server in force on this client; its tags resolve with the client's. */
    public static void applySynced(String json) {
        apply(json, "the rules received from the server");
    }

    private static RemovalRule parseRule(JsonElement element) {
        try {
            JsonObject o = element.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            for (String id : strings(o, "ids")) {
                // A tag keeps its '#' in ids but is validated without it; e.g. "#minecraft:logs"
                // is checked as "minecraft:logs".
                if (validId(id.startsWith("#") ? id.substring(1) : id)) ids.add(id);
            }
            Set<Action> actions = EnumSet.noneOf(Action.class);
            for (String name : strings(o, "actions")) {
                try {
                    // Names match regardless of case: "remove" becomes REMOVE. Locale.ROOT keeps
                    // the result independent of the default locale, such as a Turkish dotted i.
                    actions.add(Action.valueOf(name.toUpperCase(Locale.ROOT)));
                } catch (IllegalArgumentException e) {
                    Constants.LOG.warn("Unknown action '{}' in the rules file, skipping it", name);
                }
            }
            String replacement = o.has("replacement") ? o.get("replacement").getAsString() : null;
            // A rule that lost every id or every action to validation is dropped whole, as is one
            // whose replacement is not a valid id.
            if (ids.isEmpty() || actions.isEmpty() || (replacement != null && !validId(replacement))) {
                Constants.LOG.warn("Skipping a rule without valid ids or actions: {}", element);
                return null;
            }
            // An absent key stays null and means no condition. A present but empty array becomes
            // an empty set, which no dimension or entity matches.
            Set<String> dimensions = o.has("dimensions") ? Set.copyOf(strings(o, "dimensions")) : null;
            Set<String> entities = o.has("entities") ? Set.copyOf(strings(o, "entities")) : null;
            // tagMembers starts empty and rebuild fills it from resolvedTags.
            return new RemovalRule(List.copyOf(ids), Set.copyOf(actions), replacement, dimensions, entities, Set.of());
        } catch (RuntimeException e) {
            Constants.LOG.warn("Skipping a malformed rule {}: {}", element, e.toString());
            return null;
        }
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (!o.has(key)) return out;
        // This throws when the key holds something other than an array, and getAsString throws for
        // a non-primitive element. The callers turn that into a skipped rule or a rejected
        // document.
        JsonArray array = o.getAsJsonArray(key);
        for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    private static boolean validId(String id) {
        // Requiring ':' rejects ids like "stone" that would parse with the default namespace.
        // Stored ids therefore always carry a namespace and compare equal to the registry strings
        // built in find's callers.
        if (class_2960.method_12829(id) == null || !id.contains(":")) {
            Constants.LOG.warn("Invalid id '{}' in the rules file, skipping it", id);
            return false;
        }
        return true;
    }

    /** Adds the id to the blacklist, saves the rules file and puts it in force; false when already listed. */
    public static boolean addToBlacklist(String id) {
        return changeBlacklist(id, true);
    }

    /** Takes the id off the blacklist, saves and puts it in force; false when it was not listed. */
    public static boolean removeFromBlacklist(String id) {
        return changeBlacklist(id, false);
    }

    private static synchronized boolean changeBlacklist(String id, boolean add) {
        // Works on a copy so the published set is never changed in place and readers holding it
        // keep a consistent view.
        Set<String> black = new LinkedHashSet<>(blacklist);
        // add and remove report whether the set changed, so a duplicate add or a missing id
        // returns false before the file is touched.
        if (!(add ? black.add(id) : black.remove(id))) return false;
        saveBlacklist(black);
        return true;
    }

    private static void saveBlacklist(Set<String> black) {
        Path file = rulesFile();
        try {
            // Reads the file back and replaces only "blacklist", so hand-written "rules" and any
            // other keys are kept. A file that no longer parses is not written at all.
            JsonObject root = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
            JsonArray array = new JsonArray();
            black.forEach(array::add);
            root.add("blacklist", array);
            if (!root.has("rules")) root.add("rules", new JsonArray());
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(root));
        } catch (Exception e) {
            Constants.LOG.error("Could not save the rules file {}: {}", file, e.toString());
        }
        // This runs whether or not the save succeeded, so the change is in force in memory either
        // way. fileRules are reused as they are, not reread from disk.
        setRules(fileRules, black);
    }

    private static synchronized void setRules(List<RemovalRule> rules, Set<String> black) {
        // Copies so that later changes to the caller's collections cannot reach the rules in
        // force.
        fileRules = List.copyOf(rules);
        blacklist = Collections.unmodifiableSet(new LinkedHashSet<>(black));
        rebuild();
    }

    /**
     * Puts the file rules and the blacklist in force, with the tags resolved so far. Nothing moves when the result
     * is the same as the rules already in force.
     */
    private static synchronized void rebuild() {
        List<RemovalRule> all = new ArrayList<>();
        for (RemovalRule rule : fileRules) {
            Set<String> members = new HashSet<>();
            for (String tag : rule.tags()) {
                // A tag is resolved only while registries are held. One already in resolvedTags is
                // reused until expandTagRules clears the map.
                if (registries != null && !resolvedTags.containsKey(tag)) resolveTag(tag);
                members.addAll(resolvedTags.getOrDefault(tag, Set.of()));
            }
            all.add(rule.withTagMembers(members));
        }
        // Each blacklisted id becomes a plain REMOVE rule with no conditions and no replacement.
        for (String id : blacklist) all.add(RemovalRule.of(id, Action.REMOVE));
        // Records compare by value, so reloading an unchanged file gives an equal list and nothing
        // below runs: no generation bump, no dirty flag, no listener calls.
        if (all.equals(inForce)) return;

        inForce = List.copyOf(all);
        index = new RuleIndex(inForce);
        GENERATION.incrementAndGet();
        CREATIVE_TABS_DIRTY.set(true);
        // Listeners run on the caller's thread while this lock is held, and only on a physical
        // client.
        if (Services.PLATFORM.isPhysicalClient()) {
            SYNCED_LISTENERS.forEach(Runnable::run);
        }
    }

    /**
     * Resolves the tags named in the rules against these registries (every registry that has the tag) and puts
     * the result in force. Ids that no registry knows are reported once here.
     */
    public static synchronized void expandTagRules(class_5455 registryAccess) {
        registries = registryAccess;
        // Starting from an empty map makes every tag resolve again against the new registries.
        resolvedTags = new HashMap<>();
        List<String> ids = new ArrayList<>(blacklist);
        fileRules.forEach(rule -> ids.addAll(rule.ids()));
        for (String id : ids) {
            // Tags are left to resolveTag, which reports empty or unknown ones. A plain id counts
            // as known if any registry holds it, so one that only the block registry has still
            // passes.
            if (!id.startsWith("#") && !isKnown(registryAccess, class_2960.method_12829(id))) {
                Constants.LOG.warn("Unknown id '{}' in the rules file", id);
            }
        }
        rebuild();
    }

    private static void resolveTag(String tag) {
        class_2960 id = class_2960.method_12829(tag);
        Set<String> members = new HashSet<>();
        // Members are collected from every registry that defines the tag, so one tag can gather
        // ids from several registries into one set.
        registries.method_40311().forEach(entry -> addTagMembers(entry, id, members));
        if (members.isEmpty()) Constants.LOG.warn("The tag '#{}' in the rules file is empty or unknown", tag);
        // Copy-and-replace keeps any map already published in resolvedTags unchanged.
        Map<String, Set<String>> copy = new HashMap<>(resolvedTags);
        copy.put(tag, Set.copyOf(members));
        resolvedTags = copy;
    }

    private static <T> void addTagMembers(class_5455.class_6892<T> entry, class_2960 tag, Set<String> out) {
        for (class_6880<T> holder : entry.comp_351().method_40286(class_6862.method_40092(entry.comp_350(), tag))) {
            out.add(holder.method_55840());
        }
    }

    private static boolean isKnown(class_5455 registryAccess, class_2960 id) {
        return registryAccess.method_40311().anyMatch(entry -> entry.comp_351().method_10250(id));
    }

    /** Drops the registries held for tag resolution; the tags resolved so far stay in force. */
    public static synchronized void releaseRegistries() {
        registries = null;
    }

    public static Set<String> getBlacklistedItems() {
        // The set handed out is the published one; a later change replaces it, so a caller keeps
        // the set as it was when it asked.
        return blacklist;
    }

    public static int getRulesGeneration() {
        return GENERATION.get();
    }

    /** True once after each change of the rules in force. */
    public static boolean consumeCreativeTabsDirty() {
        // getAndSet makes the flag come back true to exactly one caller per change, even when
        // several threads poll.
        return CREATIVE_TABS_DIRTY.getAndSet(false);
    }

    /** The listener runs on the client after every change of the rules in force. */
    public static void registerSyncedRulesChanged(Runnable listener) {
        // CopyOnWriteArrayList lets rebuild iterate the listeners while others are being added.
        SYNCED_LISTENERS.add(listener);
    }

    public static void setInChestFill(boolean inChestFill) {
        // The value stays on this thread until set again, so each true must be followed by false
        // once the fill ends.
        IN_CHEST_FILL.set(inChestFill);
    }

    // ---- Matching ----

    private static RemovalRule find(String id, Action action, boolean removeImplies, class_1937 level, class_1297 entity, boolean withReplacement) {
        // A null id, from an empty stack or a holder without a key, matches nothing.
        if (id == null) return null;
        List<RemovalRule> candidates = index.candidates(id);
        // Most ids have no rule at all: the level and entity ids are only worked out for one that has.
        if (candidates.isEmpty()) return null;
        // Dimension and entity type become id strings to compare with the rule's condition sets.
        // Without a level or entity, a rule that has that condition cannot match.
        String dimension = level == null ? null : level.method_27983().method_29177().toString();
        String entityType = entity == null ? null : class_7923.field_41177.method_10221(entity.method_5864()).toString();
        for (RemovalRule rule : candidates) {
            // withReplacement skips candidates without a replacement, so a replacing rule is still
            // found behind a plain one. The first candidate that applies wins.
            if ((!withReplacement || rule.replacement() != null) && rule.applies(action, removeImplies, dimension, entityType)) {
                return rule;
            }
        }
        return null;
    }

    private static boolean item(class_1799 stack, Action action, class_1937 level, class_1297 entity) {
        // Items pass removeImplies true, so a REMOVE rule counts for every action whose
        // impliedByRemove is set.
        return find(itemId(stack), action, true, level, entity, false) != null;
    }

    private static String itemId(class_1799 stack) {
        return stack == null || stack.method_7960() ? null : class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    private static String holderId(class_6880<?> holder) {
        // A holder without a registry key gives null and so matches nothing.
        return holder == null ? null : holder.method_40230().map(key -> key.method_29177().toString()).orElse(null);
    }

    // ---- Item checks ----

    public static boolean isHidden(class_1799 stack) {
        return isHidden(stack, null);
    }

    public static boolean isHidden(class_1799 stack, class_1937 level) {
        // Only REMOVE itself, checked with the dimension but no entity, so a rule with an entity
        // condition never hides an item.
        return item(stack, Action.REMOVE, level, null);
    }

    public static boolean isRecipeViewerBlocked(class_1799 stack) {
        return item(stack, Action.HIDE_RECIPE_VIEWER, null, null);
    }

    public static boolean isCreativeBlocked(class_1799 stack) {
        return item(stack, Action.HIDE_CREATIVE, null, null);
    }

    public static boolean isInventoryBlocked(class_1799 stack) {
        return item(stack, Action.BLOCK_INVENTORY, null, null);
    }

    public static boolean isTradeBlocked(class_1799 stack) {
        return item(stack, Action.BLOCK_TRADE, null, null);
    }

    /** The info rule alone: REMOVE does not imply it. */
    public static boolean isInfoBlocked(class_1799 stack) {
        return item(stack, Action.HIDE_INFO, null, null);
    }

    public static boolean isDropsBlocked(class_1799 stack, class_1937 level, class_1297 entity) {
        return item(stack, Action.REMOVE_DROPS, level, entity);
    }

    public static boolean isEquipmentBlocked(class_1799 stack, class_1937 level, class_1297 entity) {
        return item(stack, Action.REMOVE_EQUIPMENT, level, entity);
    }

    public static boolean isInteractionBlocked(class_1799 stack, class_1937 level, class_1297 entity) {
        return item(stack, Action.BLOCK_INTERACTION, level, entity);
    }

    public static boolean isAttackBlocked(class_1799 stack, class_1937 level, class_1297 entity) {
        return item(stack, Action.BLOCK_ATTACK, level, entity);
    }

    public static boolean isPlacementBlocked(class_1799 stack, class_1937 level, class_1657 player) {
        return item(stack, Action.BLOCK_PLACEMENT, level, player);
    }

    public static boolean isHandSwingBlocked(class_1799 stack, class_1937 level) {
        return item(stack, Action.BLOCK_HAND_SWING, level, null);
    }

    /** The interaction action on the block's own id. */
    public static boolean isBlockInteractionBlocked(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
        String id = class_7923.field_41175.method_10221(state.method_26204()).toString();
        // removeImplies is false here, so a REMOVE rule on a block id does not block interaction;
        // only an explicit BLOCK_INTERACTION rule does.
        return find(id, Action.BLOCK_INTERACTION, false, level, player, false) != null;
    }

    private static Action lootAction() {
        return IN_CHEST_FILL.get() ? Action.REMOVE_LOOT : Action.REMOVE_DROPS;
    }

    /** Inside a chest fill the loot action, otherwise the drops action; level and entity from the params. */
    public static boolean isLootBlocked(class_1799 stack, class_8567 params) {
        return item(stack, lootAction(), params.method_51863(), params.method_51868(class_181.field_1226));
    }

    public static class_1799 getLootReplacement(class_1799 stack, class_8567 params) {
        return getReplacement(stack, lootAction(), params.method_51863(), params.method_51868(class_181.field_1226), "loot");
    }

    /** A new stack of the replacement item with the same count, or null when no matching rule has one. */
    public static class_1799 getReplacement(class_1799 stack, Action action, class_1937 level, class_1297 entity, String context) {
        RemovalRule rule = find(itemId(stack), action, true, level, entity, true);
        if (rule == null) return null;
        // validId accepted the replacement when it was parsed, but the item can still be missing
        // from the registry. That case is logged on every call and treated as no replacement.
        class_2960 id = class_2960.method_12829(rule.replacement());
        if (!class_7923.field_41178.method_10250(id)) {
            Constants.LOG.warn("Unknown replacement item '{}' for {} ({})", rule.replacement(), itemId(stack), context);
            return null;
        }
        // Only the item and the count are set; e.g. 16 stacked items with a dirt replacement
        // become 16 dirt, and nothing else on the stack carries over.
        return new class_1799(class_7923.field_41178.method_10223(id), stack.method_7947());
    }

    // ---- Enchantments ----

    public static boolean isEnchantmentBlocked(class_1799 stack, class_6880<class_1887> enchantment) {
        // Enchantments, effects and paintings pass removeImplies false, so only a REMOVE rule on
        // their own id matters.
        return find(holderId(enchantment), Action.REMOVE, false, null, null, false) != null;
    }

    public static void stripBlockedEnchantments(class_1799 stack) {
        stripBlockedEnchantments(stack, null);
    }

    /** Removes each blocked enchantment from the stack's enchantments and stored enchantments. */
    public static void stripBlockedEnchantments(class_1799 stack, class_1937 level) {
        if (stack == null || stack.method_7960()) return;
        strip(stack, class_9334.field_49633, level);
        strip(stack, class_9334.field_49643, level);
    }

    private static void strip(class_1799 stack, class_9331<class_9304> component, class_1937 level) {
        class_9304 enchantments = stack.method_57824(component);
        // A stack without the component, or with an empty one, is left as it is.
        if (enchantments == null || enchantments.method_57543()) return;
        class_9304.class_9305 mutable = new class_9304.class_9305(enchantments);
        // Drops each enchantment whose id has a REMOVE rule that applies in this level's
        // dimension.
        mutable.method_57548(holder -> find(holderId(holder), Action.REMOVE, false, level, null, false) != null);
        class_9304 stripped = mutable.method_57549();
        // The component is written back only when the size shrank; e.g. two enchantments with one
        // blocked leave one, and the stack gets the shorter set.
        if (stripped.method_57534().size() != enchantments.method_57534().size()) {
            stack.method_57379(component, stripped);
        }
    }

    // ---- Effects, fluids, paintings ----

    public static boolean isEffectBlocked(class_6880<class_1291> effect, class_1937 level, class_1297 entity) {
        return find(holderId(effect), Action.REMOVE, false, level, entity, false) != null;
    }

    /** The holder of the replacement effect, or null. */
    public static class_6880<class_1291> getEffectReplacement(class_6880<class_1291> effect, class_1937 level, class_1297 entity) {
        RemovalRule rule = find(holderId(effect), Action.REMOVE, false, level, entity, true);
        if (rule == null) return null;
        // An unknown replacement id gives an empty Optional and so null, with no log line, unlike
        // getReplacement for items.
        return class_7923.field_41174.method_17966(class_2960.method_12829(rule.replacement()))
            .map(class_7923.field_41174::method_47983)
            .orElse(null);
    }

    public static boolean isEffectCreativeBlocked(class_6880<class_1291> effect) {
        // HIDE_RECIPE_VIEWER with removeImplies true, so a REMOVE rule on the effect hides it too.
        return find(holderId(effect), Action.HIDE_RECIPE_VIEWER, true, null, null, false) != null;
    }

    public static boolean isEffectCreativeBlocked(class_1291 effect, class_1657 player) {
        class_6880<class_1291> holder = class_7923.field_41174.method_47983(effect);
        // With a null player both level and entity are null, so only rules without conditions
        // match.
        return find(holderId(holder), Action.HIDE_RECIPE_VIEWER, true, player == null ? null : player.method_37908(), player, false) != null;
    }

    public static boolean isFluidHidden(String id) {
        // Fluid ids arrive as strings and follow the same implication as effects: a REMOVE rule
        // hides the fluid.
        return find(id, Action.HIDE_RECIPE_VIEWER, true, null, null, false) != null;
    }

    public static boolean isPaintingBlocked(class_6880<class_1535> variant) {
        return find(holderId(variant), Action.REMOVE, false, null, null, false) != null;
    }
}
