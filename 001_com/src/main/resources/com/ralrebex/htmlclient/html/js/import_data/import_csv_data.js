// import_csv_data.js
