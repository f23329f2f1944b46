// Stand-in for the game's launcher and FML's mod loading: boots a single-player world with the mods on the class path.
package launcher;

import com.direwolf20.justdirethings.JustDireThings;
import com.google.gson.*;
import cy.jdkdigital.productivefarming.ProductiveFarming;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import mezz.jei.library.JeiRuntime;
import net.allthemods.allthemodium.AllTheModium;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.*;

public final class Launcher {
    public static final boolean CLIENT = !"server".equalsIgnoreCase(System.getProperty("sysaria.side", "client"));
    public static final Map<String, IEventBus> MODS = new LinkedHashMap<>();
    public static final List<String> JEI_PLUGINS = new ArrayList<>();
    public static final Map<String, Integer> DATA = new TreeMap<>();
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(NeoForgeRegistries.Keys.FLUID_TYPES,
            Registries.FLUID, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE,
            Registries.DATA_COMPONENT_TYPE, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER);
    public static JeiRuntime jei;
    public static ServerPlayer player;
    private static MinecraftServer server;

    public static void main(String[] args) {
        MinecraftServer server = boot();
        // Runs twenty server ticks, prints the summary and exits, where the game keeps ticking
        // until it is stopped.
        for (int i = 0; i < 20; i++) server.tickServer();
        summary(server);
        System.exit(0);
    }

    public static synchronized MinecraftServer boot() {
        if (server != null) return server;
        try {
            List<Path> roots = modRoots();
            List<String[]> classes = new ArrayList<>();
            for (Path root : roots) scanClasses(root, classes);
            for (String holder : VANILLA) Class.forName(holder);
            new JustDireThings(bus("justdirethings"));
            new AllTheModium(bus("allthemodium"));
            new ProductiveFarming(bus("productivefarming"));
            for (String[] found : classes)
                if (found[1].equals("Mod")) Class.forName(found[0]).getConstructor(IEventBus.class).newInstance(bus(found[3]));
            for (String[] found : classes) {
                // A subscriber is dropped on the server side whenever its side list names CLIENT,
                // even next to DEDICATED_SERVER, whereas FML registers it when the list includes
                // the running side.
                if (found[1].equals("Subscriber") && (CLIENT || !found[2].contains("CLIENT"))) subscribe(Class.forName(found[0]), MODS.get(found[3]));
                if (found[1].equals("JeiPlugin")) JEI_PLUGINS.add(found[0]);
            }
            List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(ORDER);
            for (Registry<?> registry : BuiltInRegistries.REGISTRY) if (!order.contains(registry.key())) order.add(registry.key());
            for (ResourceKey<? extends Registry<?>> key : order) postMod(new RegisterEvent(key, BuiltInRegistries.byKey(key)));
            postMod(new RegisterCapabilitiesEvent());
            postMod(new BlockEntityTypeAddBlocksEvent());
            for (var tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                var event = new BuildCreativeModeTabContentsEvent(BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow());
                postMod(event);
                tab.setDisplayItems(event.getEntries());
            }
            if (CLIENT) {
                postMod(new EntityRenderersEvent.RegisterRenderers());
                postMod(new RegisterColorHandlersEvent.BlockTintSources());
                postMod(new RegisterFluidModelsEvent());
            }
            List<RecipeHolder<?>> recipes = new ArrayList<>();
            for (Path root : roots) loadData(root, recipes);
            bindTags();
            server = new MinecraftServer(recipes);
            server.lootTables().putAll(LOOT);
            FUELS.forEach((id, ticks) -> server.fuelValues().add(BuiltInRegistries.ITEM.getValue(id), ticks));
            NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
            player = server.getPlayerList().placeNewPlayer(server.overworld(), "Dev");
            if (CLIENT) jei = JeiRuntime.run(JEI_PLUGINS.stream().<Class<?>>map(Launcher::load).toList(), server.clientRecipes());
            return server;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Boot failed", e);
        }
    }

    private static final List<String> VANILLA = List.of("net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.core.component.DataComponents",
            "net.neoforged.neoforge.common.NeoForgeMod");

    private static IEventBus bus(String modId) {
        IEventBus bus = BusBuilder.builder().build();
        MODS.put(modId, bus);
        return bus;
    }

    private static Class<?> load(String name) {
        try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    private static void postMod(Event event) { for (IEventBus bus : MODS.values()) bus.post(event); }

    private static void subscribe(Class<?> type, IEventBus modBus) {
        boolean mod = false, game = false;
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            if (IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0])) mod = true; else game = true;
        }
        if (mod) modBus.register(type);
        if (game) NeoForge.EVENT_BUS.register(type);
    }

    public static List<Path> modRoots() throws IOException {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = URI.create(url.toString());
            Path toml;
            if (uri.getScheme().equals("jar")) {
                String jar = uri.toString().substring(0, uri.toString().indexOf("!/"));
                FileSystem fs;
                try { fs = FileSystems.newFileSystem(URI.create(jar), Map.of()); }
                catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(URI.create(jar)); }
                toml = fs.getPath("/META-INF/neoforge.mods.toml");
            } else toml = Path.of(uri);
            roots.add(toml.getParent().getParent());
        }
        return roots;
    }

    private static void scanClasses(Path root, List<String[]> found) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    String name;
                    @Override public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name.replace('/', '.');
                    }
                    @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        String kind = switch (descriptor) {
                            case "Lnet/neoforged/fml/common/Mod;" -> "Mod";
                            case "Lnet/neoforged/fml/common/EventBusSubscriber;" -> "Subscriber";
                            case "Lmezz/jei/api/JeiPlugin;" -> "JeiPlugin";
                            default -> null;
                        };
                        if (kind == null) return null;
                        String[] entry = {name, kind, "", ""};
                        found.add(entry);
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public AnnotationVisitor visitArray(String key) { return this; }
                            @Override public void visit(String key, Object value) { if (key == null || key.equals("value") || key.equals("modid")) entry[3] = value.toString(); }
                            @Override public void visitEnum(String key, String desc, String value) { entry[2] += value + " "; }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
    }

    private static void loadData(Path root, List<RecipeHolder<?>> recipes) throws IOException {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(data)) { files = walk.filter(f -> f.toString().endsWith(".json")).sorted().toList(); }
        for (Path file : files) {
            Path relative = data.relativize(file);
            String namespace = relative.getName(0).toString(), folder = relative.getName(1).toString();
            JsonObject json;
            try (InputStream in = Files.newInputStream(file)) { json = JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject(); }
            String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
            Identifier id = Identifier.fromNamespaceAndPath(namespace, path.substring(0, path.length() - 5));
            // Only the recipe, tags and loot_table folders and the furnace-fuel data map are read;
            // every other datapack folder, which the game would load, is skipped here.
            if (folder.equals("recipe")) {
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalArgumentException("Unknown recipe type in " + id);
                recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), (Recipe<?>) serializer.codec().decode(json)));
                DATA.merge("recipe " + json.get("type").getAsString(), 1, Integer::sum);
            } else if (folder.equals("tags")) {
                Registry<?> registry = BuiltInRegistries.byKey(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(relative.getName(2).toString())));
                // Same-named tag files from several mods are merged by appending their values
                // lists; the replace flag, which Minecraft honours to discard earlier entries, is
                // ignored.
                TAGS.merge(TagKey.create((ResourceKey) registry.key(), Identifier.fromNamespaceAndPath(namespace, path.substring(path.indexOf('/') + 1, path.length() - 5))), json,
                        (tag, more) -> { tag.getAsJsonArray("values").addAll(more.getAsJsonArray("values")); return tag; });
                DATA.merge("tag " + registry.key().identifier().getPath(), 1, Integer::sum);
            } else if (folder.equals("loot_table")) {
                LOOT.put(id, json);
                DATA.merge("loot_table", 1, Integer::sum);
            } else if (id.toString().equals("neoforge:item/furnace_fuels")) {
                // The data map's replace and remove fields, which NeoForge applies, are not read;
                // each entry under values just overwrites the burn time stored for that item.
                for (var fuel : json.getAsJsonObject("values").entrySet())
                    FUELS.put(Identifier.parse(fuel.getKey()), fuel.getValue().getAsJsonObject().get("burn_time").getAsInt());
                DATA.merge("furnace_fuels", 1, Integer::sum);
            }
        }
    }

    private static final Map<TagKey<?>, JsonObject> TAGS = new LinkedHashMap<>();
    private static final Map<Identifier, JsonObject> LOOT = new HashMap<>();
    private static final Map<Identifier, Integer> FUELS = new HashMap<>();

    private static <T> List<T> tagValues(Registry<T> registry, TagKey<T> tag) {
        List<T> values = new ArrayList<>();
        if (TAGS.containsKey(tag)) for (JsonElement element : TAGS.get(tag).getAsJsonArray("values")) {
            // Each entry must be a plain string: the object form with id and required, which
            // Minecraft accepts, makes Gson's getAsString throw here.
            String value = element.getAsString();
            if (value.startsWith("#")) values.addAll(tagValues(registry, TagKey.create(tag.registry(), Identifier.parse(value.substring(1)))));
            else values.add(registry.getValue(Identifier.parse(value)));
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bindTags() {
        for (TagKey tag : TAGS.keySet()) {
            Registry registry = BuiltInRegistries.byKey(tag.registry());
            registry.bindTag(tag, tagValues(registry, tag));
        }
    }

    private static void summary(MinecraftServer server) {
        StringBuilder out = new StringBuilder("== sysaria started ==\n");
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.FLUID,
                NeoForgeRegistries.Keys.FLUID_TYPES, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER)) {
            Map<String, Integer> counts = new TreeMap<>();
            for (Identifier id : BuiltInRegistries.byKey(key).keySet()) counts.merge(id.getNamespace(), 1, Integer::sum);
            out.append(key.identifier().getPath()).append(": ").append(counts).append('\n');
        }
        for (var tab : BuiltInRegistries.CREATIVE_MODE_TAB) out.append("creative tab ").append(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab)).append(": " + tab.getDisplayItems().stream().collect(java.util.stream.Collectors.groupingBy(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace(), TreeMap::new, java.util.stream.Collectors.counting()))).append('\n');
        out.append("data: ").append(DATA).append('\n');
        out.append("mixins applied: ").append(MixinAgent.APPLIED).append('\n');
        if (jei != null) out.append("jei: ").append(jei.summary()).append('\n');
        System.out.print(out);
    }
}
