// Stand-in for the Bukkit API, made for this project.
package org.bukkit.configuration.file;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/** An ItemStack is kept as a map whose "==" key names its class. */
public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) throws InvalidConfigurationException {
        try {
            Object loaded = convert(new Yaml().load(contents));
            root = loaded == null ? new LinkedHashMap<>() : (Map<String, Object>) loaded;
        } catch (RuntimeException ex) {
            throw new InvalidConfigurationException(ex);
        }
    }

    public String saveToString() {
        return new Yaml().dump(convert(root));
    }

    private static Object convert(Object value) {
        String itemClass = ItemStack.class.getName();
        if (value instanceof ItemStack item) {
            return Map.of("==", itemClass, "type", item.getType().name(), "amount", item.getAmount());
        }
        if (value instanceof Object[] array) {
            value = Arrays.asList(array);
        }
        if (value instanceof List<?> list) {
            return list.stream().map(YamlConfiguration::convert).toList();
        }
        if (value instanceof Map<?, ?> map) {
            if (itemClass.equals(map.get("=="))) {
                return new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
            }
            // Nested maps stay plain LinkedHashMap copies in this stub, unlike Bukkit, which loads
            // them as configuration sections; only a map whose "==" key names ItemStack is turned
            // back into an item.
            Map<Object, Object> copy = new LinkedHashMap<>();
            map.forEach((key, element) -> copy.put(key, convert(element)));
            return copy;
        }
        return value;
    }
}
