// Stand-in for Minecraft's RecipeManager (the game is not served here); not the game's code.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** Holds the recipes loaded from data/<ns>/recipes/**.json through the registered serializers. */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** getRecipeFor: the first loaded recipe of that type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : recipes.values()) {
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) {
                return Optional.of((T) r);
            }
        }
        return Optional.empty();
    }

    /** getRecipes */
    public Collection<Recipe<?>> m_44051_() {
        return Collections.unmodifiableCollection(recipes.values());
    }

    /** Reads every data/<ns>/recipes/**.json under "data" on the loader's classpath (folders and jars). */
    public void load(ClassLoader loader) {
        Map<ResourceLocation, JsonObject> jsons = new TreeMap<>();
        try {
            for (URL url : Collections.list(loader.getResources("data"))) {
                if (url.getProtocol().equals("file")) {
                    Path data = Path.of(url.toURI());
                    List<Path> files;
                    try (Stream<Path> walk = Files.walk(data)) {
                        files = walk.filter(Files::isRegularFile).toList();
                    }
                    for (Path f : files) {
                        try (InputStream in = Files.newInputStream(f)) {
                            read(data.relativize(f).toString().replace('\\', '/'), in, jsons);
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = new JarFile(Path.of(((JarURLConnection) url.openConnection())
                            .getJarFileURL().toURI()).toFile())) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (entry.getName().startsWith("data/")) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    read(entry.getName().substring(5), in, jsons);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read the data pack", e);
        }
        load(jsons);
    }

    /** Reads a file at "ns/recipes/name.json" (relative to data/) as recipe ns:name. */
    private static void read(String rel, InputStream in, Map<ResourceLocation, JsonObject> out) throws IOException {
        String[] parts = rel.split("/", 3);
        if (parts.length == 3 && parts[1].equals("recipes") && parts[2].endsWith(".json")) {
            ResourceLocation id = new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - 5));
            out.put(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** Replaces the loaded recipes by those parsed from the given files. Types with no serializer are
     *  skipped; a recipe that fails to parse is logged and skipped, as the game does. */
    public void load(Map<ResourceLocation, JsonObject> jsons) {
        recipes.clear();
        jsons.forEach((id, json) -> {
            ResourceLocation type = json.has("type") ? new ResourceLocation(json.get("type").getAsString()) : null;
            RecipeSerializer<?> serializer = type != null && ForgeRegistries.RECIPE_SERIALIZERS.containsKey(type)
                    ? ForgeRegistries.RECIPE_SERIALIZERS.getValue(type) : null;
            try {
                if (serializer != null) {
                    recipes.put(id, serializer.m_6729_(id, json));
                }
            } catch (RuntimeException e) {
                System.err.println("Parsing error loading recipe " + id + ": " + e);
            }
        });
    }
}
