package com.raldeza.joz30.Interfaces;

/**
 * Told when the user gives one to four stars.
 */
public interface RatingApp {
    void OnClickRating();
}
