package com.ralrebex.application.word.annotations;

/**
 * Handle highlighting in word documents
 * 
 * 
 */
public class WordHighlightUtil {

}
