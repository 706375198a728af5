/*
 * Nested static classes mirror a location lookup reply: a top-level status and plus code, plus a
 * list of results, each with an address, place id, types, address components and geometry. The
 * field names keep their snake_case form, and no class declares getters or setters. The private
 * fields can therefore only be reached from inside these classes or through reflection.
 */
package com.yh.vfit.entity;

import java.util.List;

public class GoogleLocation {

    private PlusCodeBean plus_code;
    private String status;
    private List<ResultsBean> results;

    /**
     * Same two fields as ResultsBean.PlusCodeBeanX, but a separate type, so one cannot be assigned
     * to the other.
     */
    public static class PlusCodeBean {

        private String compound_code;
        private String global_code;
    }

    public static class ResultsBean {

        private String formatted_address;
        private GeometryBean geometry;
        private String place_id;
        private PlusCodeBeanX plus_code;
        private List<AddressComponentsBean> address_components;
        private List<String> types;

        public static class GeometryBean {

            private BoundsBean bounds;
            private LocationBean location;
            private String location_type;
            private ViewportBean viewport;

            /**
             * Bounds and ViewportBean each hold a pair of corners as lat/lng doubles, in separate
             * nested types for each class.
             */
            public static class BoundsBean {

                private NortheastBean northeast;
                private SouthwestBean southwest;

                public static class NortheastBean {

                    private double lat;
                    private double lng;
                }

                public static class SouthwestBean {

                    private double lat;
                    private double lng;
                }
            }

            /**
             * A single point as lat/lng doubles, both 0.0 when not filled.
             */
            public static class LocationBean {

                private double lat;
                private double lng;
            }

            public static class ViewportBean {

                private NortheastBeanX northeast;
                private SouthwestBeanX southwest;

                public static class NortheastBeanX {

                    private double lat;
                    private double lng;
                }

                public static class SouthwestBeanX {

                    private double lat;
                    private double lng;
                }
            }
        }

        public static class PlusCodeBeanX {

            private String compound_code;
            private String global_code;
        }

        public static class AddressComponentsBean {

            private String long_name;
            private String short_name;
            private List<String> types;
        }
    }
}
