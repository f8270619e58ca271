/*
 * Reads a file from the app's private storage and returns its contents as one string, or an empty
 * string if it is absent or unreadable.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHelpers {

    public static String readFromFile(Context context, String fileName) {

        // Stays empty if the file does not exist or any step throws.
        String ret = "";

        try {
            File file = context.getFileStreamPath(fileName);
            if (file.exists()) {
                InputStream inputStream = context.openFileInput(fileName);

                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();

                    // readLine drops line terminators and they are not added back, so a file
                    // holding "a", a newline and "b" is returned as "ab".
                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        stringBuilder.append(receiveString);
                    }

                    // Closing the stream also releases the reader wrapped around it.
                    inputStream.close();
                    ret = stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed. Because ret is assigned only after a full
            // read, the caller gets an empty string.
            e.printStackTrace();
        }

        return ret;
    }
}
