// Stand-in for the promotion framework's name validator type.
package com.ralnoro.metadata.promotion;

public interface ImportNameValidatorInterface {
}
