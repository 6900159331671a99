package com.zenvafen.tictalktutor.service.entities;

import com.zenvafen.tictalktutor.model.Student;

import java.util.List;

/**
 * Answer of GET /tutor/followers?page=: one page of the students who follow the tutor.
 */
public class FansListResponse {

    int status;

    Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        List<Student> students;

        Pagination pagination;

        public List<Student> getStudents() {
            return students;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
