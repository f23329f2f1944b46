// Stand-in for the game's launcher and FML's mod loading: boots a single-player world with the mods on the class path.
package launcher;

import com.direwolf20.justdirethings.JustDireThings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import cy.jdkdigital.productivefarming.ProductiveFarming;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import mezz.jei.library.JeiRuntime;
import net.allthemods.allthemodium.AllTheModium;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Launcher {
    /** A single-player game is client and server; -Dsysaria.side=server starts a dedicated server. */
    public static final boolean CLIENT = !"server".equalsIgnoreCase(System.getProperty("sysaria.side", "client"));
    /** Mod id to the mod's bus, in construction order. */
    public static final Map<String, IEventBus> MODS = new LinkedHashMap<>();
    public static final List<String> JEI_PLUGINS = new ArrayList<>();
    public static final Map<String, Integer> DATA = new TreeMap<>();
    /** Registry order of the game: fluid types and fluids before blocks (liquid blocks), blocks before items. */
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(NeoForgeRegistries.Keys.FLUID_TYPES,
            Registries.FLUID, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE,
            Registries.DATA_COMPONENT_TYPE, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER);
    public static JeiRuntime jei;
    public static ServerPlayer player;
    private static MinecraftServer server;

    public static void main(String[] args) {
        MinecraftServer server = boot();
        for (int i = 0; i < 20; i++) server.tickServer();
        summary(server);
        System.exit(0);
    }

    /** Boots once per JVM and returns the running server; tests and drivers share it. */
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
            server = new MinecraftServer(recipes);
            NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
            player = server.getPlayerList().placeNewPlayer(server.overworld(), "Dev");
            if (CLIENT) jei = JeiRuntime.run(JEI_PLUGINS.stream().<Class<?>>map(Launcher::load).toList(), server.clientRecipes());
            return server;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Boot failed", e);
        }
    }

    /** The game's own content holders, initialised first as the game's bootstrap does. */
    private static final List<String> VANILLA = List.of("net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.core.component.DataComponents");

    private static IEventBus bus(String modId) {
        IEventBus bus = BusBuilder.builder().build();
        MODS.put(modId, bus);
        return bus;
    }

    private static Class<?> load(String name) {
        try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    private static void postMod(Event event) { for (IEventBus bus : MODS.values()) bus.post(event); }

    /** An @EventBusSubscriber's static @SubscribeEvent methods go to the mod bus or the game bus by their event type. */
    private static void subscribe(Class<?> type, IEventBus modBus) {
        boolean mod = false, game = false;
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            if (IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0])) mod = true; else game = true;
        }
        if (mod) modBus.register(type);
        if (game) NeoForge.EVENT_BUS.register(type);
    }

    /** Every class path root that holds a mod (a META-INF/neoforge.mods.toml). */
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

    /** Reads each class file's annotations without loading it: [name, kind, dists]. */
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

    /** Loads data/<ns>/recipe/*.json through the registered serializers' codecs and data/<ns>/tags/<registry>/*.json. */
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
            if (folder.equals("recipe")) {
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                Identifier id = Identifier.fromNamespaceAndPath(namespace, path.substring(0, path.length() - 5));
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalArgumentException("Unknown recipe type in " + id);
                recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), (Recipe<?>) serializer.codec().decode(json)));
                DATA.merge("recipe " + json.get("type").getAsString(), 1, Integer::sum);
            } else if (folder.equals("tags")) {
                Registry<?> registry = BuiltInRegistries.byKey(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(relative.getName(2).toString())));
                String path = relative.subpath(3, relative.getNameCount()).toString().replace('\\', '/');
                bindTag(registry, Identifier.fromNamespaceAndPath(namespace, path.substring(0, path.length() - 5)), json);
                DATA.merge("tag " + registry.key().identifier().getPath(), 1, Integer::sum);
            }
        }
    }

    private static <T> void bindTag(Registry<T> registry, Identifier id, JsonObject json) {
        List<T> values = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("values")) {
            String value = element.getAsString();
            if (value.startsWith("#")) {
                for (var holder : registry.getTagOrEmpty(TagKey.create(registry.key(), Identifier.parse(value.substring(1))))) values.add(holder.value());
            } else values.add(registry.getValue(Identifier.parse(value)));
        }
        registry.bindTag(TagKey.create(registry.key(), id), values);
    }

    private static void summary(MinecraftServer server) {
        StringBuilder out = new StringBuilder("== sysaria started ==\n");
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.FLUID,
                NeoForgeRegistries.Keys.FLUID_TYPES, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER)) {
            Map<String, Integer> counts = new TreeMap<>();
            for (Identifier id : BuiltInRegistries.byKey(key).keySet()) counts.merge(id.getNamespace(), 1, Integer::sum);
            out.append(key.identifier().getPath()).append(": ").append(counts).append('\n');
        }
        out.append("data: ").append(DATA).append('\n');
        out.append("mixins applied: ").append(MixinAgent.APPLIED).append('\n');
        if (jei != null) out.append("jei: ").append(jei.summary()).append('\n');
        System.out.print(out);
    }
}
