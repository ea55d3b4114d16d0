// Stand-in for the BluetoothClassResolver of the Bluetooth LE library, which no registry here
// serves: only the two calls BluetoothDeviceCustom makes.
package dev.alt236.bluetoothlelib.resolvers;

import android.bluetooth.BluetoothClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * Turns Bluetooth class codes into readable names, taken from the names of the platform's
 * BluetoothClass constants: 0x0418 (AUDIO_VIDEO_HEADPHONES) gives "Audio Video Headphones".
 */
public final class BluetoothClassResolver {

    private BluetoothClassResolver() {
    }

    public static String resolveDeviceClass(int deviceClass) {
        return resolve(BluetoothClass.Device.class, deviceClass);
    }

    public static String resolveMajorDeviceClass(int majorClass) {
        return resolve(BluetoothClass.Device.Major.class, majorClass);
    }

    private static String resolve(Class<?> constants, int code) {
        for (Field field : constants.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class
                        && field.getInt(null) == code) {
                    return readable(field.getName());
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return "Unknown";
    }

    private static String readable(String constantName) {
        StringBuilder name = new StringBuilder();
        for (String word : constantName.split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }
}
