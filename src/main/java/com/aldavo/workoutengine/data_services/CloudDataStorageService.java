/*
 * Declares CloudDataStorageService with no fields or methods.
 */
package com.aldavo.workoutengine.data_services;

public class CloudDataStorageService {
}
